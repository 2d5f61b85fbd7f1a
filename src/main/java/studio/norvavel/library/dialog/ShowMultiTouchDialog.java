/*
 * Shows a short toast, not a dialog, whose custom view stacks an empty text view above the
 * multi-touch image.
 */
package studio.norvavel.library.dialog;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import studio.norvavel.library.R;

public class ShowMultiTouchDialog {
	public static void open(Activity activity) {
		ImageView iv = new ImageView(activity);
		iv.setImageResource(R.drawable.multi_touch);
		TextView tv = new TextView(activity);
							
		LinearLayout ll2 = new LinearLayout(activity);
		ll2.setOrientation(LinearLayout.VERTICAL);
		ll2.setBackgroundResource(R.layout.toast_layout_border);
		ll2.addView(tv);
		ll2.addView(iv);
		// The empty text only creates the toast; setView then replaces its default view with the
		// custom layout.
		Toast tt = Toast.makeText(activity,"",Toast.LENGTH_SHORT);
		tt.setView(ll2);
		tt.show();
	}
}
