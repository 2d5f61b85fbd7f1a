/*
 * Places a view at a fixed position and size, shows it in front of its siblings, and hides it
 * again after the given delay in milliseconds.
 */
package studio.norvavel.library.view;

import android.os.Handler;
import android.view.View;
import android.widget.AbsoluteLayout;

/**
 * View 處理
 */
public class ViewProcess {

    // 顯示後自動隱藏
    public static void viewShowAndAutoHide(final View pView, int pViewW, int pViewH, int pViewX, int pViewY, int pHideTime) {
        // These params take effect only when the view's parent is an AbsoluteLayout.
        pView.setLayoutParams(new AbsoluteLayout.LayoutParams(pViewW, pViewH, pViewX, pViewY));
        
        // 開始
        pView.setVisibility(View.VISIBLE);
        pView.bringToFront();
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the UI thread.
        Handler handler = new Handler();
        // Each call schedules its own hide, and no earlier hide is cancelled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 把不要出現的物件都取消掉
                pView.setVisibility(View.GONE);
            }
        }, pHideTime);
    }
}
