/*
 * Runs a splash screen: stores app-wide settings in baseModel's static fields, shows a
 * locale-specific start image, then after 250 ms launches the main activity and finishes the
 * splash. It also picks a random background for an ad view.
 */
package studio.norvavel.library.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.util.Locale;

import studio.norvavel.library.R;
import studio.norvavel.model.baseModel;

public class StartAppProcess {
	
	/* Start Canvas Run method*/
	public static void run(final Activity startProgram, final Class mainProgram, boolean pAppPayment, String pAdMobKeyword, int pAdMobNotShowScore, String pAbout, boolean pSMarketVersion) {
		
		// A false payment flag stores the keyword but leaves gAppPayment as it was, so it is never
		// cleared here.
		if(pAppPayment)
			baseModel.gAppPayment = true;
		else 
			baseModel.gAdMobKeyword = pAdMobKeyword;
		
		baseModel.gAdMobNotShowScore = pAdMobNotShowScore;
		baseModel.gSMarketVersion = pSMarketVersion;
		
		// Must come before setContentView; requesting a window feature after content is set
		// throws.
		startProgram.requestWindowFeature(Window.FEATURE_NO_TITLE);
		startProgram.setContentView(R.layout.start_canvas);
        ImageView iv=(ImageView) startProgram.findViewById(R.id.start_image);
        if(Locale.getDefault().getLanguage().equals("zh"))
        	iv.setImageResource(R.drawable.start_image_zh);
        else
        	iv.setImageResource(R.drawable.start_image);
    	
    	baseModel.setBasicInfo(startProgram.getString(R.string.button_ok), startProgram.getString(R.string.button_cancel), startProgram.getString(R.string.dialog_title_info), pAbout, startProgram.getString(R.string.menu_download_pay_app));
    	
    	// Handler() binds to the calling thread's looper, so run must be called on a thread that
    	// has one, normally the UI thread.
    	Handler handler = new Handler();
        handler.postDelayed(new Runnable(){

	            @Override
	            public void run() {
	            	Window window = startProgram.getWindow();

	                Intent intent = new Intent(startProgram,mainProgram);
	                baseModel.setIntentPutExtra(window, intent);	                
	                startProgram.startActivity(intent);
	                // finish() removes the splash so Back from the main activity does not return
	                // to it.
	                startProgram.finish();
	            }
	        }, 250);		
	}
	
	/*------------- AdMob -------------*/
	public static void setAdMobBackground(View v) {
		// Math.random() is below 1, so the cast yields 0 or 1 with equal chance.
		int vPicNum=(int)(Math.random()*2);
	    switch(vPicNum){
	    case 0:
	    	v.setBackgroundResource(R.drawable.one_family1);
	        break;
	    case 1:
	    	v.setBackgroundResource(R.drawable.one_family2);
	        break;
	    }
	}	
}
