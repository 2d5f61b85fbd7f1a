package studio.norvavel.iPokerSevenSimple.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Locale;
import studio.norvavel.iPokerSevenSimple.free.poker.GameRule;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.iconListDialog.IconListDialogAdapter;
import studio.norvavel.library.item.IconItem;

public class mainProgram extends Activity implements View.OnClickListener,View.OnLongClickListener{
	private float px=1;//縮放比例
	private String[] gPlayerName;//玩家名稱的陣列
	private int gCurrentScore;//玩家目前分數
	private boolean gAppPayment;//是否已付費
	private int gAILevelUpAndDiffUp;//實力升級和難度升級同步
	private int gPlayer1First;//玩家是否先出牌		
	private int gWinnerTransparentCard;//贏家是否放透明牌
	private int gThrowSpeed;//output速度 ms
	
	//dialog
	private AlertDialog ad;//設定值的對話框
	//其他	
	private int g_time = 0;
	private AbsoluteLayout ll;
	private ContextThemeWrapper cts;
	
	//宣告物件參考變數
	private ImageView[] gFace;
	private ImageView[] gPage;
	
	private class myRestartAsyncTask extends WaitingDialog {
		public myRestartAsyncTask(Activity pActivity, String pDialogTitle) {
			super(pActivity,pDialogTitle);
		}

		@Override
		protected String doInBackground(String... input) {
			// The background step does no work itself. It only hands over to onProgressUpdate,
			// which runs on the UI thread where views may be changed.
			this.publishProgress();
			return null;
		}

		@Override
		protected void onProgressUpdate(String... input) {
			System.gc();
			// The layout is set again first, then the game restarts, then the ad layout is added.
			mainProgram.this.setContentView(mainLayout);
			pokerRestart();
			addAdMobLayout();
		}
	}	

	private void gameRuleSetup(){
		// 繪圖
		View vDialogView = LayoutInflater.from(this).inflate(R.layout.preference_game_rule, null);
		
		final Spinner vStartPage=(Spinner)vDialogView.findViewById(R.id.list_start_page);
		// The stored value is used directly as the list position, so it must be a valid row of the
		// spinner.
		vStartPage.setSelection(GameRule.gStartPageType);
		
		final Switch vScoreType=(Switch)vDialogView.findViewById(R.id.switch_score_type);
		// Rules are stored as 1 or 0. Any value other than 1 shows the switch off.
		vScoreType.setChecked((GameRule.gScoreType==1)?true:false);
		
		final Switch vWinnerNoCover=(Switch)vDialogView.findViewById(R.id.switch_winner_no_cover);
		vWinnerNoCover.setChecked((GameRule.gWinnerNoCoverScore2==1)?true:false);
		
		final Switch vLastPageIsStart=(Switch)vDialogView.findViewById(R.id.switch_last_page_is_start);
		vLastPageIsStart.setChecked((GameRule.gLastIsStartScore4==1)?true:false);		
		
		AlertDialog.Builder sBuilder = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_game_rule))
		.setView(vDialogView)
		.setPositiveButton(getString(R.string.button_ok), 
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface di, int button) {

				GameRule.gStartPageType=vStartPage.getSelectedItemPosition();
				GameRule.gScoreType=(vScoreType.isChecked()?1:0);
				GameRule.gWinnerNoCoverScore2=(vWinnerNoCover.isChecked()?1:0);
				GameRule.gLastIsStartScore4=(vLastPageIsStart.isChecked()?1:0);
				
				System.gc();
				// Saving the rules always restarts the game. Cancel leaves every rule as it was.
				new myRestartAsyncTask(mainProgram.this, getString(R.string.label_restart)) // "正在重新開始遊戲"
				.execute();
			}
		})
		.setNegativeButton(getString(R.string.button_cancel),

				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface di, int button) {
			}
		});
		sBuilder.show();
	}
	
		
	///////實力升級和難度升級同步
	private void myAILevelUpAndDiffUp(){
		//AI實力升級時，難度也同時升級。
		AlertDialog.Builder sBuilder = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_gr_level_up_diff_up))
		.setPositiveButton(getString(R.string.button_enable), new DialogInterface.OnClickListener() {
			// Enable stores 1 and disable stores 0. Closing the dialog any other way leaves the
			// old value.
			public void onClick(DialogInterface dialog, int button) {
			
				gAILevelUpAndDiffUp=1;	

			}
		})
		.setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface di, int button) {

				gAILevelUpAndDiffUp=0;
				
			}
		});  
		// This local dialog hides the field, so the field still points to the last throw-method or
		// player dialog.
		AlertDialog ad = sBuilder.create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;	
		ad.show();
	}
	
	///////玩家是否先出牌	
	private void myPlayer1First(){
		AlertDialog.Builder sBuilder = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_gr_player1_first))
		.setPositiveButton(getString(R.string.button_enable), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int button) {
				gPlayer1First=1;	

			}
		})
		.setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface di, int button) {

				gPlayer1First=0;	
				
			}
		});  
		AlertDialog ad = sBuilder.create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;	
		ad.show();
	}
	
	///////贏家放透明牌	
	private void myWinnerTransparentCard(){
		//贏家放透明牌。
		AlertDialog.Builder sBuilder = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.winner_transparent_card))	//贏家放透明牌
		.setPositiveButton(getString(R.string.button_enable), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int button) {
				gWinnerTransparentCard=1;	

			}
		})
		.setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface di, int button) {

				gWinnerTransparentCard=0;	
				
			}
		});  
		AlertDialog ad = sBuilder.create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;	
		ad.show();
	}
	////////////////output方式
	private void myThrowMethod(){
		
		ArrayList<IconItem> items = new ArrayList<IconItem>();
		items.add(new IconItem(getString(R.string.lable_throw_method_desc), null));	//output by program
		items.add(new IconItem(getString(R.string.lable_throw_method_desc2), null)); //finger slide
		AlertDialog.Builder builder = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_throw_method)).setSingleChoiceItems(new IconListDialogAdapter(mainProgram.this,
				android.R.layout.select_dialog_singlechoice, items,(int) (80 * px)) , GameRule.gThrowMethod,				
				new DialogInterface.OnClickListener() {
					// The picked row index is the throw method: 0 means the program throws, 1
					// means a finger slide.
					public void onClick(DialogInterface dialog, int item) {
						GameRule.gThrowMethod=item;
						g_time=1;
						if(GameRule.gThrowMethod==0){
						// Only cards that have a click listener become clickable again. Both loops
						// expect at least 52 entries in gPage.
						for(int i=0;i<52;i++){	//開啟所有	
							if(gPage[i].hasOnClickListeners()){	//有Listener
								gPage[i].setClickable(true);
							}
						}

						}
						else if(GameRule.gThrowMethod==1){
							for(int i=0;i<52;i++){	//關閉所有	
								gPage[i].setClickable(false);
							}
							
							ImageView iv=new ImageView(mainProgram.this);
							iv.setImageResource(R.drawable.slide_finger);
							ImageView iv2=new ImageView(mainProgram.this);
							// The language check matches every Chinese locale, whatever the
							// region. All other languages get the English picture.
							if(Locale.getDefault().getLanguage().equals("zh")){
								iv2.setImageResource(R.drawable.slide_finger_text_zh);
							}else{
								iv2.setImageResource(R.drawable.slide_finger_text_en);
							}
								// The hint slides up from 150 px (scaled) below its resting place.
								Animation amIn = new TranslateAnimation(0,0,150*px,0);
								LinearLayout ll = new LinearLayout(mainProgram.this);
								ll.setOrientation(LinearLayout.VERTICAL);
								ll.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
								ll.addView(iv);
								ll.addView(iv2);								
								CommonDialog.Toast(mainProgram.this, ll, 2500L, amIn, 1000L, null, 0L);
						}

						ad.dismiss();
					}
				});
		
		// The field must hold this dialog before it is shown, because the choice listener closes
		// it through the field.
		ad = builder.create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;	
		ad.show();		
		
	}	
	private String myDefinePlayer(){
		// The editor opens when the app is paid or the unlock flag is nonzero. Otherwise only the
		// unlock message is shown.
		if (gAppPayment||GameRule.gDefinePlayerUnlocked != 0) {
			ArrayList<IconItem> items = new ArrayList<IconItem>();
			// Only players 1 to 3 are listed and entry 0 is skipped. That is why the chosen row is
			// shifted by one before it is passed to the editor.
			for(int i=1;i<=3;i++){
				items.add(new IconItem(gPlayerName[i],gFace[i].getDrawable()));
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(
					cts)
					.setTitle(getString(R.string.title_change_pepple))
					.setAdapter(new IconListDialogAdapter(mainProgram.this,
							android.R.layout.select_dialog_item, items,(int) (80 * px)),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int item) {
									ComputerPlayerEditor(item+1);
								}

							});
			ad = builder.create();
			ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;	
			ad.show();
			// Both branches return null.
			return null;
		} else {
			AlertDialog.Builder sBuilder = new AlertDialog.Builder(cts)
					.setTitle(getString(R.string.label_title_prize_exchange)) // 道具兌換
					.setMessage(
							Html.fromHtml((getString(R.string.message_auto_unlock).replaceAll(
									"yyy", "<font color='#FF0000'>1000</font>")
									.replaceAll("\n", "<br>")+" \""
									+ getString(R.string.title_change_pepple) + "\""
									+ getString(R.string.message_auto_unlock2).replaceAll(
											"xxx",
											"<font color='#0000FF'>"
													+ gCurrentScore + "</font>")
											.replaceAll("\n", "<br>"))))
					.setPositiveButton(getString(R.string.button_ok), // "確定"
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface di,
										int button) {
								}
							});
			AlertDialog ad2 = sBuilder.create();
			ad2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;	
			ad2.show();
			return null;
		}
	}	
	
	/**
	 * Only seven speeds are used: 100, 300, 500, 750, 1000, 1500 and 2000 ms, at slider positions
	 * 0 to 6. This table and the two below must stay in the same order. Any other stored speed
	 * opens the slider at position 2 (500 ms).
	 */
	private String myThrowSpeed(){
		int vProgress=2;
		switch(gThrowSpeed){
		case 100:vProgress=0;break;
		case 300:vProgress=1;break;
		case 500:vProgress=2;break;
		case 750:vProgress=3;break;
		case 1000:vProgress=4;break;
		case 1500:vProgress=5;break;
		case 2000:vProgress=6;break;		
		}
		// 繪圖
		View vDialogView = LayoutInflater.from(this).inflate(R.layout.choose_speed, null);

		final TextView speedNum = (TextView) vDialogView.findViewById(R.id.speedNum);
		speedNum.setText(gThrowSpeed/1000.0f+" sec");

		final SeekBar vSpeed=(SeekBar) vDialogView.findViewById(R.id.seekBar1);
		vSpeed.setProgress(vProgress);
		vSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {}
			@Override
			public void onStartTrackingTouch(SeekBar arg0) {}
			@Override
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
				int vThrowSpeed=500;
				switch(arg1){
				case 0:vThrowSpeed=100;break;
				case 1:vThrowSpeed=300;break;
				case 2:vThrowSpeed=500;break;
				case 3:vThrowSpeed=750;break;
				case 4:vThrowSpeed=1000;break;
				case 5:vThrowSpeed=1500;break;
				case 6:vThrowSpeed=2000;break;		
				}
				speedNum.setText(vThrowSpeed/1000.0f+" sec");

			}});
		
		AlertDialog.Builder sBuilder2 = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_speed))
		.setView(vDialogView)
		.setPositiveButton(getString(R.string.button_ok),
				new DialogInterface.OnClickListener() {
			
		public void onClick(DialogInterface di, int button) {
			
			switch(vSpeed.getProgress()){
			case 0:gThrowSpeed=100;break;
			case 1:gThrowSpeed=300;break;
			case 2:gThrowSpeed=500;break;
			case 3:gThrowSpeed=750;break;
			case 4:gThrowSpeed=1000;break;
			case 5:gThrowSpeed=1500;break;
			case 6:gThrowSpeed=2000;break;		
			}
			
		}}).setNegativeButton(getString(R.string.button_cancel), 
				new DialogInterface.OnClickListener() 
		{public void onClick(DialogInterface di, int button) {}});
		
		AlertDialog ad = sBuilder2.create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;	
		ad.show();			
		return null;
	}
}
