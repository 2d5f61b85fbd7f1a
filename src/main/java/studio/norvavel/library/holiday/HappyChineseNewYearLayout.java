/*
 * Shows a Chinese New Year greeting over an activity. The constructor sizes a banner from the
 * screen size and adds a vertical container straight into the activity's content; the container
 * holds a blank spacer and the banner image. It then adds a full-screen FireworkLayout on top. The
 * view draws nothing itself, so all its work happens in the constructor. A runnable posted on the
 * container hides the container three seconds later, and the fireworks view stays attached.
 */
package studio.norvavel.library.holiday;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import studio.norvavel.library.R;
import studio.norvavel.library.effect.FireworkLayout;

public class HappyChineseNewYearLayout extends View {

	private final Activity gContext;
	private final LinearLayout ll;

	public HappyChineseNewYearLayout(Activity context, int pWidth, int pHeight) {
		super(context);
		gContext = context;

		// Make layout
		int vWidth, vHeight;
		// picture ratio width: 800, height: 224
		if (pWidth < pHeight) {
			// Portrait fits the banner to the full width and landscape fits it to half the height,
			// keeping the 800:224 ratio; for example, 1080x1920 gives 1080x302 and 1920x1080 gives
			// 1928x540.
			vWidth = pWidth;
			vHeight = (int) (pWidth * 224f / 800f);
		} else {
			vHeight = (int) (pHeight / 2f);
			vWidth = (int) (vHeight * 800f / 224f);
		}
		ll = new LinearLayout(gContext);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER_HORIZONTAL);
		// The container is 1.5 banner heights tall: a blank spacer half a banner high, then the
		// banner itself.
		gContext.addContentView(ll, new LayoutParams(pWidth,
				(int) (vHeight * 1.5)));
		// Text Grid
		TextView tv = new TextView(gContext);
		tv.setText("");
		ll.addView(tv, new LayoutParams(vWidth, (int) (vHeight / 2f)));

		// Happy New Year
		ImageView iv = new ImageView(gContext);
		// Devices whose default language is Chinese get the second drawable, and all others get
		// the first.
		if (Locale.getDefault().getLanguage().equals("zh")) {
			iv.setImageResource(R.drawable.happy_new_year_chinese_2);
		} else {
			iv.setImageResource(R.drawable.happy_new_year_chinese_1);
		}
		ll.addView(iv, new LayoutParams(vWidth, vHeight));

		// Firework
		FireworkLayout fl = new FireworkLayout(gContext, 0,
				(int) (vHeight / 2f), vWidth, vHeight, true, 12, 1);
		gContext.addContentView(fl, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Clean
		ll.postDelayed(new TutorialThread(this), 3000);
	}

	/**
	 * Posted on the container with a 3000 ms delay, it runs on the UI thread and only makes the
	 * container INVISIBLE, swallowing any exception.
	 */
	private class TutorialThread implements Runnable {
		private final HappyChineseNewYearLayout _panel;

		public TutorialThread(HappyChineseNewYearLayout panel) {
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
