/*
 * Plays frame resources on a view, either as the image of an ImageView or as the background of any
 * other view. Each constructor shows frame 0 and then starts a chain of posted steps. Each step
 * shows one frame and posts the step for the next frame, wrapping to 0 after the last one.
 * Constant mode waits gDuration before each frame, except that a positive gBreakDelay is used
 * before the last frame. Per-frame mode waits gDurations[n] before frame n. A repeat total of 0
 * loops until stopPlay is called.
 */
package studio.norvavel.model.anim;

import android.view.View;
import android.widget.ImageView;

/**
 * Plays a sequence of image resources on a view, either with one constant
 * frame duration or with a duration per frame.
 * Of course, you can use AnimationDrawable. 
 */

public class ImagesPlayAnimation {
	private  View gImageView = null;
	private  int[] gFrameRess;
	private  int[] gDurations;
	private int gDuration;
	/**
	 * Index of the final frame. Reaching it counts one pass and decides between wrapping and
	 * stopping.
	 */
	private int gLastFrameNo = 0;
	private long gBreakDelay = 0;
	private int gRepeatTotalCount = 0;
	/**
	 * Starts at 1, so with a total of 2 the first end gives 2 and playback continues, the second
	 * gives 3 and playback stops: two passes.
	 */
	private int gRepeatCount = 1;
	/** gEndStatus below 1: hide the view when playback stops */
	private int gEndStatus = 1;
	/**
	 * A null or empty frame array leaves every field at its default and schedules nothing.
	 * Otherwise at least two frames are needed, because the first step shows index 1.
	 */
	public ImagesPlayAnimation(View pImageView, int[] pFrameRess, int pDuration) {
		if (pFrameRess == null || pFrameRess.length <=0) return;
		gImageView = pImageView;
		gFrameRess = pFrameRess;
		gDuration = pDuration;
		gLastFrameNo = pFrameRess.length - 1;
		gBreakDelay = 0;
		gRepeatTotalCount = 0;
		gEndStatus = 1;
		if (gImageView instanceof ImageView) {
			((ImageView)gImageView).setImageResource(gFrameRess[0]);
		} else {
			gImageView.setBackgroundResource(gFrameRess[0]);
		}	
		playConstant(1);
	}
	public ImagesPlayAnimation(View pImageView, int[] pFrameRess, int pDuration, long pBreakDelay, int pRepeatTotalCount, int pEndStatus) {
		if (pFrameRess == null || pFrameRess.length <=0) return;
		gImageView = pImageView;
		gFrameRess = pFrameRess;
		gDuration = pDuration;
		gLastFrameNo = pFrameRess.length - 1;
		gBreakDelay = pBreakDelay;
		gRepeatTotalCount = pRepeatTotalCount;
		gEndStatus = pEndStatus;
		if (gImageView instanceof ImageView) {
			((ImageView)gImageView).setImageResource(gFrameRess[0]);
		} else {
			gImageView.setBackgroundResource(gFrameRess[0]);
		}	
		playConstant(1);
	}
	/**
	 * pDurations needs an entry for every frame, because each wait is read by frame index.
	 */
	public ImagesPlayAnimation(View pImageView, int[] pFrameRess, int[] pDurations) {
		if (pFrameRess == null || pFrameRess.length <=0) return;
		gImageView = pImageView;
		gFrameRess = pFrameRess;
		gDurations = pDurations;
		gLastFrameNo = pFrameRess.length - 1;
		gBreakDelay = 0;
		gRepeatTotalCount = 0;
		gEndStatus = 1;
		if (gImageView instanceof ImageView) {
			((ImageView)gImageView).setImageResource(gFrameRess[0]);
		} else {
			gImageView.setBackgroundResource(gFrameRess[0]);
		}	
		play(1);
	}
	public ImagesPlayAnimation(View pImageView, int[] pFrameRess, int[] pDurations, long pBreakDelay, int pRepeatTotalCount, int pEndStatus) {
		if (pFrameRess == null || pFrameRess.length <=0) return;
		gImageView = pImageView;
		gFrameRess = pFrameRess;
		gDurations = pDurations;
		gLastFrameNo = pFrameRess.length - 1;
		gBreakDelay = pBreakDelay;
		gRepeatTotalCount = pRepeatTotalCount;
		gEndStatus = pEndStatus;
		if (gImageView instanceof ImageView) {
			((ImageView)gImageView).setImageResource(gFrameRess[0]);
		} else {
			gImageView.setBackgroundResource(gFrameRess[0]);
		}	
		play(1);
	}
	private void play(final int pFrameNo) {								
		// The runnable is stored before posting so that stopPlay can cancel it.
		gImageView.postDelayed(gRun = new Runnable() {
			public void run(){
			if (gImageView instanceof ImageView) {
				((ImageView)gImageView).setImageResource(gFrameRess[pFrameNo]);
			} else {
				gImageView.setBackgroundResource(gFrameRess[pFrameNo]);
			}	
			if (pFrameNo == gLastFrameNo) {
				// The pass is counted only after the last frame is shown, so playback stops with
				// the last frame visible.
				if (gRepeatTotalCount !=0 && ++gRepeatCount > gRepeatTotalCount) {
					stopPlay();
					return;
				}
				play(0);				
			} else {
				play(pFrameNo+1);				
			}			
			}
		}  ,gDurations[pFrameNo]);
	}	
	/**
	 * Holds only the latest pending step, of either kind, which is what stopPlay cancels.
	 */
	private Runnable gRun = null;
	private void playConstant(final int pFrameNo) {				
		gRun =  new Runnable() {
			public void run(){
			if (gImageView instanceof ImageView) {
				((ImageView)gImageView).setImageResource(gFrameRess[pFrameNo]);
			} else {
				gImageView.setBackgroundResource(gFrameRess[pFrameNo]);
			}	
			if (pFrameNo == gLastFrameNo) {
				if (gRepeatTotalCount !=0 && ++gRepeatCount > gRepeatTotalCount) {
					stopPlay();
					return;
				}				
				playConstant(0);
			} else {
				playConstant(pFrameNo+1);				
			}			
			}
		};
		// With 4 frames, a duration of 100 and a break of 500, the waits are 100 before frame 1,
		// 100 before frame 2, 500 before frame 3, then 100 before frame 0.
		gImageView.postDelayed(gRun, (pFrameNo == gLastFrameNo && gBreakDelay > 0 ? gBreakDelay : gDuration));
	}	

	public void stopPlay() {
		gImageView.removeCallbacks(gRun);
		// For example, an end status of 0 hides the view, while the default of 1 leaves the last
		// frame visible.
		if (gEndStatus < 1) {
			gImageView.setVisibility(View.INVISIBLE);
		}
	}
}
