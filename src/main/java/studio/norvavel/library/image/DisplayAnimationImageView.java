/*
 * An ImageView that plays an entrance animation whenever setVisibility is called with VISIBLE.
 * loadStateFromAttrs reads the type, start and end values, duration and interpolator from XML into
 * fields. setVisibility then builds a scale, rotate or move animation from those fields and
 * attaches it. Without attributes the defaults apply: a scale from 0.5 to 1.0 over 1000 ms.
 * setAnimationDuration changes only animations built by later calls.
 */
package studio.norvavel.library.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import studio.norvavel.library.R;

public class DisplayAnimationImageView extends ImageView {

	/**
	 * Must be "scale", "rotate" or "move"; any other string makes setVisibility skip the
	 * animation.
	 */
	private String gAnimationType = "scale";
	/**
	 * The units depend on the type: a scale factor, degrees, or a vertical pixel offset for move.
	 */
	private float gStartValue = 0.5f;
	private float gToValue = 1.0f;
	private int gAnimationDuration = 1000;
	/**
	 * The value 1 selects OvershootInterpolator; any other value keeps the Animation default.
	 */
	private int gInterpolator = 0;

	/**
	 * This constructor reads no attributes, so the field defaults apply.
	 */
	public DisplayAnimationImageView(Context context) {
		super(context);
	}

	public DisplayAnimationImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadStateFromAttrs(attrs);
	}

	public DisplayAnimationImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void loadStateFromAttrs(AttributeSet attributeSet) {
		TypedArray typedArray = null;

		if (attributeSet != null) {
			try {
				typedArray = getContext().obtainStyledAttributes(attributeSet,
						R.styleable.DisplayAnimationImageView);

				// These are type-specific fallbacks used only when the start or end attribute is
				// missing. For example, rotate with no values turns from 90 to 0 degrees, and an
				// unknown type falls back to 0 and 0.
				float vStartValue = 0;
				float vToValue = 0;

				// keep the default type when the attribute is not set
				String vAnimationType = typedArray.getString(R.styleable.DisplayAnimationImageView_imageAnimationType);
				if (vAnimationType != null) {
					gAnimationType = vAnimationType;
				}
				if (gAnimationType.equals("scale")) {
					vStartValue = 0.5f;
					vToValue = 1.0f;
				} else if (gAnimationType.equals("rotate")) {
					vStartValue = 90.0f;
					vToValue = 0.0f;
				} else if (gAnimationType.equals("move")) {
					vStartValue = -100.0f;
					vToValue = 0.0f;
				}
				gStartValue = typedArray.getFloat(R.styleable.DisplayAnimationImageView_imageAnimationStartValue,
						vStartValue);
				gToValue = typedArray.getFloat(R.styleable.DisplayAnimationImageView_imageAnimationToValue,
						vToValue);
				gAnimationDuration = typedArray.getInt(R.styleable.DisplayAnimationImageView_imageAnimationDuration,
						1000);
				gInterpolator = typedArray.getInt(R.styleable.DisplayAnimationImageView_imageAnimationInterpolator, 0);
			} finally {
				if (typedArray != null) {
					typedArray.recycle();
				}
			}
		}
	}

	@Override
	public void setVisibility(int visibility) {

		super.setVisibility(visibility);

		// Only VISIBLE animates; INVISIBLE and GONE hide the view without any animation.
		if (visibility == View.VISIBLE) {

			Animation am = null;

			if (gAnimationType.equals("scale")) {
				// The pivot is the view's centre (0.5 of its own width and height), so the view
				// grows or shrinks in place.
				am = new ScaleAnimation(gStartValue, gToValue,
						gStartValue, gToValue,
						ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
						ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			} else if (gAnimationType.equals("rotate")) {
				am = new RotateAnimation(gStartValue, gToValue,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			} else if (gAnimationType.equals("move")) {
				// Move slides the view only vertically, in absolute pixels: a start of -100 begins
				// 100 px above its spot and ends at 0.
				am = new TranslateAnimation(0, 0, gStartValue, gToValue);
			} else {
				// any other type plays no animation
				return;
			}

			if (gInterpolator == 1) {
				am.setInterpolator(new OvershootInterpolator());
			}

			am.setDuration(gAnimationDuration);
			am.setRepeatCount(0);
			// startNow stamps the current time as the start, so the animation runs from this call.
			setAnimation(am);
			am.startNow();
		}

	}

	public void setAnimationDuration(int pAnimationDuration) {
		gAnimationDuration = pAnimationDuration;
	}
}
