package studio.norvavel.iPokerSevenSimple.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import studio.norvavel.library.data.StartAppProcess;
import studio.norvavel.library.dialog.ChooseAlphaDialog;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.iconListDialog.IconListDialogAdapter;
import studio.norvavel.library.item.IconItem;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.library.network.Network;

public class mainProgram extends Activity implements View.OnClickListener,View.OnLongClickListener {
	private int gAdMobHeight;
	private boolean gAppPayment = false;
	private boolean gAppTestMode;
	private ImageView gMenuIcon;
	private ImageView gMusicSwitchIcon;
	private ImageView gRefreshIcon;
	private int gPlayer = 0;
	private String gAdMobKeyword = null; 
	private String gAdMobKeywordUrl = "";
	private float px = 1;
	
	private int gBackgroundType;
	private final int[] gBackgroundAlpha;
	private final int[] gBackgroundAlphaMarkColor;
	private int gMusicType; // 0: 不播放音樂
	private int gSnowEnable = 0;
	private ContextThemeWrapper cts = null;

	private final int[] gBackgroundTypeStr;

	private boolean[] gVote;
	private AbsoluteLayout mainLayout;
	private AbsoluteLayout ll;
	private ExecutorService TASK_EXECUTOR;


    private String changeMusicDialog(){
    	
    	
    	
    	CharSequence[] listItems = new CharSequence[MyMusic.gMusicTypeStr.length];
    	for (int i = 0; i < listItems.length; i++) {
    		listItems[i] = getString(MyMusic.gMusicTypeStr[i]);
    	}
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(cts);
    	builder.setTitle(getString(R.string.title_change_music));
    	// The row index doubles as the music type, which holds because the list is built from
    	// MyMusic.gMusicTypeStr in order.
    	builder.setSingleChoiceItems(listItems, gMusicType, 
    		new DialogInterface.OnClickListener()
    		{
    			@Override
    			public void onClick(DialogInterface di,int item) 
    			{
    				playMusic(item);
    				ad.dismiss();
    			}
    		});
    	ad = builder.create();
    	ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
    	ad.show();
		return null;
    }
    
    private void playMusic(int pMusicType){
        // Type 1 is restarted even when already selected. Other types reload only when the type
        // changes or no player exists yet.
        if(MyMusic.mp == null || pMusicType == 1 || pMusicType != gMusicType){
	    	gMusicType = pMusicType;
	    	if(gMusicType == 0){
	    		gMusicSwitchIcon.setImageResource(R.drawable.music_off_button);
	    	} else {
	    		gMusicSwitchIcon.setImageResource(R.drawable.music_on_button);
	    	}
	    	MyMusic.playMusic(getBaseContext(), pMusicType);
        }
    }
        
    private void changeBackgroundTypeDialog(){

    	ArrayList<IconItem> items = new ArrayList<IconItem>();
		items.add(new IconItem(getString(gBackgroundTypeStr[0]), null));
		items.add(new IconItem(getString(gBackgroundTypeStr[1]), getString(R.string.menu_change_background_option_system_desc), null));
		items.add(new IconItem(getString(gBackgroundTypeStr[2]), null));
		items.add(new IconItem(getString(gBackgroundTypeStr[3]), R.drawable.lib_bg_001_thumb, this.getResources()));
		items.add(new IconItem(getString(gBackgroundTypeStr[4]), R.drawable.lib_bg_002_thumb, this.getResources()));
		items.add(new IconItem(getString(gBackgroundTypeStr[5]), R.drawable.lib_bg_003_thumb, this.getResources()));
		items.add(new IconItem(getString(gBackgroundTypeStr[6]), R.drawable.lib_bg_004_thumb, this.getResources()));
		AlertDialog.Builder builder = new AlertDialog.Builder(cts);
		builder.setTitle(getString(R.string.menu_change_background));
		// The row index is passed straight to changeBackgroundType, so the seven items must keep
		// the order of gBackgroundTypeStr and of its cases. Thumbnails are 96 density units, e.g.
		// 192 pixels when px is 2.
		builder.setSingleChoiceItems(
				new IconListDialogAdapter(cts
	                , android.R.layout.select_dialog_singlechoice
	                , items
	                , (int) (96 * px)
            ), gBackgroundType,
    		new DialogInterface.OnClickListener()
    		{
    			@Override
    			public void onClick(DialogInterface di,int item) 
    			{
    				changeBackgroundType(item, true, false);
    				ad.dismiss();
    			}
    		});
    	ad = builder.create();
    	ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
    	ad.show();

    }

    /**
     * The old type is captured before overwriting so that image types 3 to 6 reload their drawable
     * only when the choice actually changes, or on the first call. Types 0 to 2 are always
     * reapplied.
     */
    private void changeBackgroundType(int pBackgroundType, boolean openWallpaperAlphaDialog, boolean pFirstCall){
    		int vOldBackgroundType = gBackgroundType;
			gBackgroundType = pBackgroundType;
			try {
				if(gBackgroundType == 0){
					ll.setBackgroundColor(Color.BLACK);
				} else if(gBackgroundType == 1){
					ChooseAlphaDialog.open(this, ll
						, gBackgroundAlpha
						, gBackgroundAlphaMarkColor
						, openWallpaperAlphaDialog);
				} else if(gBackgroundType == 2){
					ll.setBackgroundColor(Color.WHITE);
				} else if(gBackgroundType == 3 && ((gBackgroundType!=vOldBackgroundType) || pFirstCall)){
					ll.setBackgroundResource(R.drawable.lib_bg_001);
				} else if(gBackgroundType == 4 && ((gBackgroundType!=vOldBackgroundType) || pFirstCall)){
					ll.setBackgroundResource(R.drawable.lib_bg_002);
				} else if(gBackgroundType == 5 && ((gBackgroundType!=vOldBackgroundType) || pFirstCall)){
					ll.setBackgroundResource(R.drawable.lib_bg_003);
				} else if(gBackgroundType == 6 && ((gBackgroundType!=vOldBackgroundType) || pFirstCall)){
					ll.setBackgroundResource(R.drawable.lib_bg_004);
				}
			} catch (OutOfMemoryError e) {
				// do nothing
			}
			System.gc();
    }
    
    private void mySnowIsEnable(){
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(cts);
        builder.setTitle(getString(R.string.menu_snow_enable))
        .setPositiveButton(getString(R.string.button_enable), new DialogInterface.OnClickListener() {
        	@Override
        	public void onClick(DialogInterface di, int button) {
        		gSnowEnable = 1;
        		se.setSnowEnabled();
        	}
        })
        .setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
        	@Override
        	public void onClick(DialogInterface di, int button) {
        		gSnowEnable = 0;
        		se.setSnowDisabled();
        	}
        });
        
        // This local shadows the field ad, so opening this dialog does not replace the dialog that
        // other handlers dismiss.
        AlertDialog ad = builder.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
        
    }

    
    private void addToolbarEvent(){
		gMenuIcon.setOnClickListener(this);
		gMusicSwitchIcon.setOnClickListener(this);
		gRefreshIcon.setOnClickListener(this);
		
		gMenuIcon.setOnLongClickListener(this);
		gMusicSwitchIcon.setOnLongClickListener(this);
		gRefreshIcon.setOnLongClickListener(this);
	}

	
	
    
    private void addToolbarLayoutOnAdMob(ViewGroup ll){
    }
    
    private String addAdMobLayout(){
		LinearLayout ll = null;
		ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		// This is an overlay stacked on the content view, with its children pinned to the bottom.
		// When the app is not paid, an empty strip of gAdMobHeight keeps room for the banner.
		ll.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		
	    	addToolbarLayoutOnAdMob(ll);
			
			if(!gAppPayment){
		    	ImageView iv = new ImageView(this);
				StartAppProcess.setAdMobBackground(iv);
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT 
						, gAdMobHeight
				);
				iv.setLayoutParams(params2);
	    		ll.addView(iv);
			}
			addContentView(ll, new LinearLayout.LayoutParams(
            		android.view.ViewGroup.LayoutParams.MATCH_PARENT
            		, android.view.ViewGroup.LayoutParams.MATCH_PARENT
            ));
    		
			// 執行取得廣告
			if(!gAppPayment && !gAppTestMode && Network.checkNetworkStatus((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))){
        		new getAdMobAsyncTask().executeOnExecutor(TASK_EXECUTOR, 0);
			}
			return null;
    }
    
    private class getAdMobAsyncTask extends AsyncTask<Integer, Integer, String>{
    	String vAdMobKeyword = "";
    	@Override
    	protected String doInBackground(Integer... input){
    		
    		// A stored keyword wins. Otherwise it is fetched from gAdMobKeywordUrl, and if both
    		// are empty no ad is shown.
    		if(gAdMobKeyword != null && !gAdMobKeyword.equals("")){
    			vAdMobKeyword = gAdMobKeyword;
    		} else if(!gAdMobKeywordUrl.equals("")){
    			if (Build.VERSION.SDK_INT > 9) {
            	    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            	    StrictMode.setThreadPolicy(policy);
            	}
    			final StringBuilder vURLData = Network.getContentFromHtml(gAdMobKeywordUrl, true);
    			vAdMobKeyword = vURLData.toString();
    		}

    		return null;
    	}
    	
    	@Override
		protected void onPostExecute(String result){ 
    		// Any response containing "Error", or an empty one, shows no banner.
    		if(vAdMobKeyword.indexOf("Error") > -1 || vAdMobKeyword == null || vAdMobKeyword.equals("")){
    			return;
    		}
    		// Caching the keyword here makes later restarts skip the network fetch.
    		gAdMobKeyword = vAdMobKeyword;

        	LinearLayout ll = null;
    		ll = new LinearLayout(mainProgram.this);
    		ll.setOrientation(LinearLayout.VERTICAL);
    		ll.setGravity(Gravity.BOTTOM);
    	
    		
    		final AdView ad = new AdView(mainProgram.this, AdSize.BANNER, 
    				vAdMobKeyword
    		);
    		AdRequest adRequest = new AdRequest();
    		ad.loadAd(adRequest);
    		ad.setLayoutParams(new LinearLayout.LayoutParams(
            		android.view.ViewGroup.LayoutParams.MATCH_PARENT
            		, android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            ));
    		ll.addView(ad);
    		
    		addContentView(ll, new LinearLayout.LayoutParams(
            		android.view.ViewGroup.LayoutParams.MATCH_PARENT
            		, android.view.ViewGroup.LayoutParams.MATCH_PARENT
            ));
    	}
    }
	    
  //同步開始------------------------------------------------------------------------------------
    private class ComputerPlayAsyncTask extends AsyncTask<Integer, Integer, String> {
    	
		@Override
		// 在背景執行緒中執行，不可改變UI
		protected String doInBackground(Integer... input){
			try {
				// input[0] is the delay in milliseconds before the computer moves. Interruption
				// just ends the wait early.
				Thread.sleep(input[0]);
			} catch (Exception e) {
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result){
			// Skipped when gPlayer is 0.
			if(gPlayer > 0){
				computerPlay(gPlayer);
			}
		}
	}
    private class myRestartAsyncTask extends WaitingDialog {

    	public myRestartAsyncTask(Activity pActivity, String pDialogTitle) {
			super(pActivity, pDialogTitle);
		}

		@Override
		protected String doInBackground(String... input){
			// The UI work is routed through onProgressUpdate so that it runs on the UI thread, not
			// in the background.
			publishProgress();
			return null;
		}

		@Override
		protected void onProgressUpdate(String... input){
			System.gc();
			// setContentView drops every view added earlier with addContentView, so the ad overlay
			// must be added again after the restart.
			setContentView(mainLayout);
			
			pokerRestart();
			addAdMobLayout();
		}
		
	}
    private AlertDialog ad = null;  
    private View gVoteDialogView = null;
    private int gSoundEnable = 0;
    private int[] gPlayerSayId = null;
    private class refreshVoteProcessAsyncTask extends AsyncTask<Integer, Integer, String> {
    	
    	@Override
		protected void onPreExecute(){
			final int[] vAngryText = new int[]{R.string.label_refresh_angry1, R.string.label_refresh_angry2, R.string.label_refresh_angry3
					, R.string.label_refresh_angry4, R.string.label_refresh_angry5, R.string.label_refresh_angry6
					, R.string.label_refresh_angry7, R.string.label_refresh_angry8, R.string.label_refresh_angry9
					, R.string.label_refresh_angry10, R.string.label_refresh_angry11, R.string.label_refresh_angry12
				};
			// gVote and gPlayerSayId are read by the same index, so they need at least the same
			// length. Each player without a vote gets one of the twelve texts at random, index 0
			// to 11.
			for (int i = 0; i < gVote.length; i++) {
				if(gVote[i] == false){
					String vTetx = getString(vAngryText[(int)(Math.random()*vAngryText.length)]);
					((TextView)gVoteDialogView.findViewById(gPlayerSayId[i])).setText(vTetx);
				}
			}
			// 試圖去完成不可完成的任務，以施放記憶體資源！
			System.gc();
			new myRestartAsyncTask(mainProgram.this, getString(R.string.label_restart)).execute();
		}
    	
		@Override
		// 在背景執行緒中執行，不可改變UI
		protected String doInBackground(Integer... input){
			try {
				// The short pause leaves the texts visible before the dialog is dismissed.
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result){
			// Dismisses whatever dialog the field ad holds at this moment.
			ad.dismiss();  
			if (gSoundEnable == 1) { 
				// The sound is looked up under key 0 of soundPoolMap.
				soundPool.play(soundPoolMap.get(0),(float)1, (float)1, 0, 0, (float)1);
	        }
		}
	}
    //同步結束------------------------------------------------------------------------------------
	
	private SoundPool soundPool; 
	private HashMap<Integer,Integer> soundPoolMap;
	private SnowEffect se = null;

	public void onClick(View v) {
		if(v == gMenuIcon){
			openOptionsMenu();
		} else if(v == gMusicSwitchIcon){
			// While music plays, the icon switches it off. Otherwise it opens the chooser.
			if(gMusicType != 0){
				playMusic(0);
			} else {
				changeMusicDialog();
			}
		} else if(v == gRefreshIcon){
			refreshVoteProcess();
		} else {
			// Any other clicked view is cast to ImageView, so this listener may only be set on
			// ImageViews besides the toolbar icons.
			personPlay((ImageView)v);
		}
	}

	public boolean onLongClick(View v){
		if(v == gMenuIcon){
    		CommonDialog.Prompt(cts
    				, 0, null
    				, getString(R.string.func_menu), 1, 1500);
		} else if(v == gMusicSwitchIcon){
    		CommonDialog.Prompt(cts
    				, 0, null
    				, getString(R.string.func_music_switch), 1, 1500);
		} else if(v == gRefreshIcon){
    		CommonDialog.Prompt(cts
    				, 0, null
    				, getString(R.string.func_refresh), 1, 1500);
		}
    	// Returning false leaves the long press unconsumed, so Android also delivers the normal
    	// click on release after the prompt.
    	return false;
	}	
  
}
