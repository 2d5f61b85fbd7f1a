/*
 * Flips an ImageView by animating the named float property pFlipType from the start angle to the
 * end angle. Bitmaps are swapped by delayed posts timed against the duration. Only the start angle
 * 0.0 sets the front image at once. The back image is mirrored, and in a 0 to 360 flip the front
 * image returns later. An end angle of exactly 180 snaps the view to 360 and shows the unmirrored
 * back image once the flip is done.
 */
package studio.norvavel.model.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

public class ImageViewAnimation {
	public static void FlipAnimation(final ImageView iv, final String pFlipType, int pImageResourceId1, int pImageResourceId2, final float pStartAngle, final float pEndAngle, long pDurationTime, Animator.AnimatorListener pAnimatorListener) {
		Bitmap vBitmap1 = null;
		Bitmap vBitmap2 = null;
		// An id of -1 means no image. Any other id sets the CanSetupNull flag, so the image is
		// applied even if decoding gave null.
		if (pImageResourceId1 != -1) {
			vBitmap1 = BitmapFactory.decodeResource(iv.getResources(), pImageResourceId1);
		}
		if (pImageResourceId2 != -1) {
			vBitmap2 = BitmapFactory.decodeResource(iv.getResources(), pImageResourceId2);
		}
		FlipAnimation(iv, pFlipType, vBitmap1, pImageResourceId1 != -1, vBitmap2, pImageResourceId2 != -1, pStartAngle, pEndAngle, pDurationTime, pAnimatorListener);
	}
	public static void FlipAnimation(final ImageView iv, final String pFlipType, final Bitmap pImageBitmap1, boolean pImageBitmap1CanSetupNull, final Bitmap pImageBitmap2, boolean pImageBitmap2CanSetupNull, final float pStartAngle, final float pEndAngle, long pDurationTime, Animator.AnimatorListener pAnimatorListener) {
		// The front image is only set up when the flip starts from 0.
		if (pStartAngle == 0.0f && (pImageBitmap1 != null || pImageBitmap1CanSetupNull)) {
			iv.setImageBitmap(pImageBitmap1);
		}
		ObjectAnimator ani = ObjectAnimator.ofFloat(iv, pFlipType, pStartAngle, pEndAngle);
		ani.setDuration(pDurationTime);
		if (pAnimatorListener != null) {
			ani.addListener(pAnimatorListener);
		}
		ani.start();		
		// Plain "rotation" spins in the view's plane, so no face swap is scheduled.
		if (!pFlipType.equals("rotation")) {		
		// For a 900 ms flip the back face appears at 450 ms when the end angle is at most 180, or
		// at 306 ms (0.34 of the time) when it is above 180.
		if (pEndAngle > 90.0f && (pImageBitmap2 != null || pImageBitmap2CanSetupNull)) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					if (pImageBitmap2 != null) {
						// negative width mirrors the bitmap so the back side is not shown reversed
						Bitmap vBitmap = Bitmap.createScaledBitmap(pImageBitmap2, -1 * pImageBitmap2.getWidth(), pImageBitmap2.getHeight(), true);
						iv.setImageBitmap(vBitmap);
					} else {
						iv.setImageBitmap(pImageBitmap2);
					}
				}
			}, (long) ((pEndAngle > 180.0f ? pDurationTime * 0.33999999999999997 : pDurationTime * 0.5) ));
		
		}
		
		// In a 900 ms flip the front face returns at 594 ms.
		if (pEndAngle > 270.0f && (pImageBitmap1 != null || pImageBitmap1CanSetupNull)) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					iv.setImageBitmap(pImageBitmap1);
				}
			}, (long) (pDurationTime * 0.66));
		}
		// The swap runs 50 ms after the flip ends, so it lands after the animator has finished.
		if (pEndAngle == 180.0f && (pImageBitmap2 != null || pImageBitmap2CanSetupNull)) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					// A zero-length jump from 180 to 360 makes the view face front again, so the
					// back image can be shown unmirrored.
					ObjectAnimator ani = ObjectAnimator.ofFloat(iv, pFlipType, 180, 360);
					ani.setDuration(0);
					ani.start();
					iv.setImageBitmap(pImageBitmap2);
			}
			}, 50 + pDurationTime);
		}}
	}
}
