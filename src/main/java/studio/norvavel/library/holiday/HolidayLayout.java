/*
 * Decides which holiday overlays to add to an activity. A New Year layout is added when pMMDD is
 * exactly 101. A Chinese New Year layout is added on that festival's date or the day before, read
 * from a per-year table. Both can be added in the same call.
 */
package studio.norvavel.library.holiday;

import android.app.Activity;
import android.view.ViewGroup.LayoutParams;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HolidayLayout {

	/**
	 * One entry per year from 2014, indexed by pYear-2014, with 43 entries. Each entry is appended
	 * after "0" to form month and day, so 131 becomes 0131.
	 */
	private static final int[] CHINESE_NEW_YEAR = new int [] {
		131,219,208,128,216,205,125,212,201,122,210,129,217,206,
		126,213,203,123,211,131,219,208,128,215,204,124,212,201,
		122,210,130,217,206,126,214,202,123,211,201,219,208,128,
		215
	};
	
	public static void showLayout(Activity pActivity, int pYear, int pMMDD,
			int pWidth, int pHeight) {

		// New Year
		if (101 <= pMMDD && pMMDD <= 101) {
			HappyNewYearLayout hnyl = new HappyNewYearLayout(pActivity, pWidth,
					pHeight);
			pActivity.addContentView(hnyl, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		// Chinese New Year
		try {
			SimpleDateFormat vSdf = new SimpleDateFormat("yyyyMMdd");
			// A year outside the table throws here, and the catch then skips the Chinese New Year
			// check.
			String vChineseNewYearDateStr = pYear + "0" + CHINESE_NEW_YEAR[pYear-2014];
			Date vChineseNewYearDate = vSdf.parse(vChineseNewYearDateStr);
			Date vNow = new Date();
			long vBetween = (vNow.getTime() - vChineseNewYearDate.getTime());
			// Whole days since local midnight of that date, rounded down: 12 hours before gives -1
			// and 12 hours after gives 0. pYear only picks the table entry, while the comparison
			// uses the current clock.
			int vDays = (int) Math.floor(vBetween/(24d*60d*60d*1000d));
			if (-1 <= vDays && vDays <= 0) {
				HappyChineseNewYearLayout hcnyl = new HappyChineseNewYearLayout(pActivity, pWidth, pHeight);
				pActivity.addContentView(hcnyl, new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
		} catch (Exception e) {
			// Ignore error
		}
	}
}
