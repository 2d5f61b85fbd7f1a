/*
 * Plays a click effect on a card image as an AsyncTask. The constructor prepares one shared
 * overlay ImageView, held on the mainProgram activity, for the effect to draw on. doInBackground
 * only republishes its first argument, so the effect itself starts in onProgressUpdate on the UI
 * thread. Type 1 plays an eight-frame animation, type 2 explodes a copy of the card's picture, and
 * type 0 does nothing. Types 1 and 2 require the activity to be a mainProgram, since it is cast
 * without a check.
 */
package studio.norvavel.iPokerSevenSimple.free.animation;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import studio.norvavel.iPokerSevenSimple.free.R;
import studio.norvavel.iPokerSevenSimple.free.mainProgram;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.model.anim.ImagesPlayAnimation;

public class CardClickAnimation extends AsyncTask<Integer, Integer, String> {
	private final Activity gActivity;
	private ImageView gSourceImageView;
	private ExplosionField gExplosionField;
    private final AbsoluteLayout ll;
    /**
     * Animation kind: 0 none, 1 frame animation, 2 explosion, as selected in onProgressUpdate.
     */
    private int gAnimationType = 0;
    private int gWidth = 720;
    private int gHeight = 1280;
    	
	public CardClickAnimation(final Activity pActivity, final AbsoluteLayout ll, ImageView pSourceImageView, ExplosionField pExplosionField, int pWidth, int pHeight, int pAnimationType)
	{		
		this.gActivity = pActivity;		
		this.ll = ll;
		this.gSourceImageView = pSourceImageView;
		this.gExplosionField = pExplosionField;
				
		//set information
		if (pWidth > 0) this.gWidth = pWidth;
		// Non-positive sizes keep the 720 by 1280 defaults.
		if (pHeight > 0) this.gHeight = pHeight;
		
		if (pAnimationType != 0) {
			if ((pAnimationType == 1) || (pAnimationType == 2)) {
				// The overlay ImageView is made once per main layout and reused. Only the first call
				// adds it to the layout, and every call copies the source card's layout params.
				if (((mainProgram)gActivity).aniImageView == null) {
		    		((mainProgram)gActivity).aniImageView = new ImageView(this.gSourceImageView.getContext());
		    		ll.addView(((mainProgram)gActivity).aniImageView);
		    	}
		    	((mainProgram)gActivity).aniImageView.setLayoutParams(this.gSourceImageView.getLayoutParams());		    	
		    	((mainProgram)gActivity).aniImageView.setVisibility(View.VISIBLE);
			}
		}
		
		gAnimationType = pAnimationType;
	}
	
	@Override
	protected void onPreExecute(){
	}
	
	@Override
	protected String doInBackground(Integer... input) {
		// Publishing moves the work to onProgressUpdate on the UI thread, and the caller must pass
		// at least one value or input[0] throws.
		publishProgress(input[0]);
		return null;
	}
	
	@Override
	protected void onProgressUpdate(Integer... progress) {
		if (gAnimationType != 0) {
			int vPageTime = 25;
			int[] vPage = null;
									
			if (gAnimationType <= 1) {
				if (gAnimationType == 1) { // 1st Animation
					vPage = new int[]{
			    			R.drawable.gifa_001,
			    			R.drawable.gifa_002,
			     			R.drawable.gifa_003,
			    			R.drawable.gifa_004,
			    			R.drawable.gifa_005,
			    			R.drawable.gifa_006,
			    			R.drawable.gifa_007,
			    			R.drawable.gifa_008
			    
					};
				}
				
				if (gAnimationType <= 1) {
					// Runs the eight frames on the shared overlay, passing 25 as the per-frame
					// time.
					new ImagesPlayAnimation(((mainProgram)gActivity).aniImageView, vPage, vPageTime, 0L, 1, 0);
				}
			} else if (gAnimationType == 2) { //Explosion
				((mainProgram)gActivity).aniImageView.setImageDrawable(this.gSourceImageView.getDrawable());
				
	            // The explosion runs on the overlay copy, which now shows the source card's
	            // drawable, rather than on the source view.
	            gExplosionField.clear();
	            gExplosionField.explode(((mainProgram)gActivity).aniImageView, false, false);
	    	}				
		}
	}
	
	@Override
	protected void onPostExecute(String result) {
		
	}
}
