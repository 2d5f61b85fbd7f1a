/*
 * An ImageView that nudges its image on touch: a press pads the top and bottom by one
 * density-independent pixel, and a release clears all padding. The event then goes on to
 * ImageView's own handling. The px field holds that one-dip size in pixels and is set in every
 * constructor path, because the two-argument constructor delegates to the three-argument one.
 */
package studio.norvavel.library.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;

import studio.norvavel.library.R;

public class ClickUpDownImageView extends ImageView {

	/**
	 * Pixel size of one dip on this display, for example 2.0 at density 2, so a press shifts the
	 * image by that many pixels.
	 */
	float px;

	public ClickUpDownImageView(Context context) {
		super(context);
		px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				1, getResources().getDisplayMetrics());
	}

	public ClickUpDownImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClickUpDownImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				1, getResources().getDisplayMetrics());
		loadStateFromAttrs(attrs);
	}

	private void loadStateFromAttrs(AttributeSet attributeSet) {
		TypedArray typedArray = null;
		if (attributeSet != null) {
			try {
				typedArray = getContext().obtainStyledAttributes(attributeSet,
						R.styleable.ClickUpDownImageView);
			} finally {
				if (typedArray != null) {
					typedArray.recycle();
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Both branches zero the start and end padding, replacing any padding from XML. Down sets
		// top and bottom to +px, up sets them back to 0.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 下げる
				setPaddingRelative(0,(int) (px * 1),0,(int) (px * 1));
				break;
			case MotionEvent.ACTION_UP:
				// 元に戻す
				setPaddingRelative(0,0,0,0);
				break;
		}

		// Other actions, such as move, leave the padding as it is. Returning super's result keeps
		// the view's normal click and long-click handling.
		return super.onTouchEvent(event);
	}
}
