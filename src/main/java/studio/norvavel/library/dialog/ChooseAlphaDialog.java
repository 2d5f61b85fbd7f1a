/*
 * Applies a translucent black or white overlay to a view so the system wallpaper shows through it,
 * either directly from stored settings or through a dialog whose seek bar and white checkbox
 * preview the result live. The one-element arrays act as in/out parameters: index 0 of
 * pBackgroundAlpha holds the alpha value and index 0 of pBackgroundAlphaMarkColor holds 0 for
 * black or nonzero for white, and the dialog writes them back so the caller sees the choice.
 */
package studio.norvavel.library.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import studio.norvavel.library.R;

public class ChooseAlphaDialog {
	public static void open(final Activity activity, final View v, final int[] pBackgroundAlpha, final int[] pBackgroundAlphaMarkColor, boolean openWallpaperAlphaDialog) {
		if(!openWallpaperAlphaDialog) {
				// FLAG_SHOW_WALLPAPER draws the system wallpaper behind the window, so the
				// overlay's alpha decides how much of it shows.
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
				int alpha;
				if(pBackgroundAlphaMarkColor[0] == 0) {// black
					// Multiplying by 0x01000000 moves the value into the top, alpha byte: 128
					// gives 0x80000000, half-transparent black, and the white branch gives
					// 0x80FFFFFF. Only 0 to 255 map cleanly; larger values push bits past the
					// alpha byte.
					alpha = 0x00 + 0 + 0 + 0 + ((pBackgroundAlpha[0]) * 0x01000000);
				} else {
					alpha = 0x00 + 0xFF0000 + 0xFF00 + 0xFF + ((pBackgroundAlpha[0]) * 0x01000000);					
				}
				v.setBackgroundColor(alpha);
		} else {
				View vDialogView = LayoutInflater.from(activity).inflate(R.layout.system_wallpaper_alpha, null);
				final LinearLayout llAlpha = (LinearLayout) vDialogView.findViewById(R.id.layoutAlpha);
				final SeekBar sb = (SeekBar) vDialogView.findViewById(R.id.alphaSeekBar);
				CheckBox whiteCheck = (CheckBox) vDialogView.findViewById(R.id.whiteCheck);
				
				if(pBackgroundAlphaMarkColor[0] == 0)
					whiteCheck.setChecked(false);
				else
					whiteCheck.setChecked(true);
					
				whiteCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	    			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    				// The colour choice is stored at once, so it is kept even if the dialog is
	    				// then cancelled; the alpha is only stored on OK.
	    				pBackgroundAlphaMarkColor[0] = isChecked ? 1 : 0;
	    	            int alpha;
	    	            if(pBackgroundAlphaMarkColor[0] == 0) // black
	    	            	alpha = 0x00 + 0 + 0 + 0 + (sb.getProgress() * 0x01000000);
	    	            else
	    	            	alpha = 0x00 + 0xFF0000 + 0xFF00 + 0xFF + (sb.getProgress() * 0x01000000);
	    	            llAlpha.setBackgroundColor(alpha);
	    			}
	    		 }
	    		);
    			
	            // The preview is painted here because setProgress below runs before the seek bar
	            // listener is attached and so triggers no repaint.
	            int alpha;
	            if(pBackgroundAlphaMarkColor[0] == 0) // black
	            	alpha = 0x00 + 0 + 0 + 0 + ((pBackgroundAlpha[0]) * 0x01000000);
	            else
	            	alpha = 0x00 + 0xFF0000 + 0xFF00 + 0xFF + ((pBackgroundAlpha[0]) * 0x01000000);
		        llAlpha.setBackgroundColor(alpha);
		        
				sb.setProgress(pBackgroundAlpha[0]);
				sb.setOnSeekBarChangeListener (
	    			new SeekBar.OnSeekBarChangeListener() {
	    			        @Override
	    			        public void onStopTrackingTouch(SeekBar seekBar) {
	    			        }

	    			        @Override
	    			        public void onStartTrackingTouch(SeekBar seekBar) {
	    			        }

	    			        @Override
	    			        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	    			        	int alpha;
			    	            if(pBackgroundAlphaMarkColor[0] == 0) // black
			    	            	alpha = 0x00 + 0 + 0 + 0 + (progress * 0x01000000);
			    	            else
			    	            	alpha = 0x00 + 0xFF0000 + 0xFF00 + 0xFF + (progress * 0x01000000);				    	            
	    			        	// Only the preview layout changes while dragging; the target view
	    			        	// is untouched until OK.
	    			        	llAlpha.setBackgroundColor(alpha);
	    			        }
	    			    }
	    			);
				  	    	
				new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light)).
	         	setTitle(activity.getString(R.string.menu_change_background_option_system)).setView(vDialogView).
	     	    setPositiveButton(activity.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
	     	        public void onClick(DialogInterface dialog, int button) {
	     	        	// OK commits the seek bar position and repaints the target view with the
	     	        	// same formula as the preview.
	     	        	pBackgroundAlpha[0] = sb.getProgress();
	     	            int alpha;
	     	            if(pBackgroundAlphaMarkColor[0] == 0) // black
	     	            	alpha = 0x00 + 0 + 0 + 0 + (pBackgroundAlpha[0] * 0x01000000);
	     	            else
	     	            	alpha = 0x00 + 0xFF0000 + 0xFF00 + 0xFF + (pBackgroundAlpha[0] * 0x01000000);	     	            
	     	            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
	     	            v.setBackgroundColor(alpha);
	     	        }
	     	    }).setNegativeButton(activity.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
	     	        // Cancel writes nothing back and leaves the target view as it was.
	     	        public void onClick(DialogInterface dialog, int button) {
		     		}
	     	    }).show();				
        }
	}
}
