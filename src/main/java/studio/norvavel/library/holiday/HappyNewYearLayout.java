/*
 * Shows a New Year greeting over an activity. The constructor sizes a banner from the screen size
 * and adds a vertical container to the activity's content, with the current year in large
 * translucent text above the banner image. It then adds a full-screen FireworkLayout. The view
 * draws nothing itself. A runnable posted on the container hides the container after three
 * seconds, and the fireworks view is left attached.
 */
package studio.norvavel.library.holiday;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import studio.norvavel.library.R;
import studio.norvavel.library.effect.FireworkLayout;

public class HappyNewYearLayout extends View {

	private final Activity gContext;
	private final LinearLayout ll;

	public HappyNewYearLayout(Activity context, int pWidth, int pHeight) {
		super(context);
		gContext = context;

		// Make layout
		int vWidth, vHeight;
		// Pixels per dp, used to turn the wanted pixel text size into the scaled units that
		// setTextSize takes.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f,
				getResources().getDisplayMetrics());
		// picture ratio width: 800, height: 391
		if (pWidth < pHeight) {
			// Portrait fills the width and landscape uses half the height, with ratio 800:391; for
			// example, 1080x1920 gives 1080x527 and 1920x1080 gives 1104x540.
			vWidth = pWidth;
			vHeight = (int) (pWidth * 391f / 800f);
		} else {
			vHeight = (int) (pHeight / 2f);
			vWidth = (int) (vHeight * 800f / 391f);
		}
		ll = new LinearLayout(gContext);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER_HORIZONTAL);
		// Twice the banner height: one row for the year text and one for the image.
		gContext.addContentView(ll, new LayoutParams(pWidth, vHeight * 2));
		// Year Grid
		SimpleDateFormat vSdf = new SimpleDateFormat("yyyyMMdd");
		// The first four characters of the yyyyMMdd string are the current year.
		int year = Integer.parseInt(vSdf.format(new Date()).substring(0, 4));
		TextView tv = new TextView(gContext);
		tv.setText(year + "");
		// About a third of the banner width in pixels at the default font scale: vWidth 1080 at
		// density 3 gives 120 sp, about 360 px.
		tv.setTextSize(vWidth / (3f * px));
		// Alpha 0xAA makes the white text partly see-through.
		tv.setTextColor(0xAAFFFFFF);
		tv.setTypeface(null, Typeface.BOLD);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		ll.addView(tv, new LayoutParams(vWidth, vHeight));

		// Happy New Year
		ImageView iv = new ImageView(gContext);
		iv.setImageResource(R.drawable.happy_new_year_1);
		ll.addView(iv, new LayoutParams(vWidth, vHeight));

		// Firework
		FireworkLayout fl = new FireworkLayout(gContext, 0, 0, vWidth,
				vHeight * 2, true, 12, 1);
		gContext.addContentView(fl, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Clean
		ll.postDelayed(new TutorialThread(this), 3000);
	}

	/**
	 * Runs on the UI thread 3000 ms after posting and only hides the container, ignoring any
	 * exception.
	 */
	private class TutorialThread implements Runnable {
		private final HappyNewYearLayout _panel;

		public TutorialThread(HappyNewYearLayout panel) {
			_panel = panel;
		}

		@Override
		public void run() {
			try {
				_panel.ll.setVisibility(View.INVISIBLE);
			} catch (Exception e) {
				// Do nothing...
			}
		}
	}
}
