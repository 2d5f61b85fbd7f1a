/*
 * Switches a timer screen between its counting and paused looks. It writes the new state into the
 * first element of the caller's array, so the caller sees it after the call. When paused, it can
 * show the pause layout with an overshooting grow animation and sets the play icon; when counting,
 * it hides that layout and sets the pause icon.
 */
package studio.norvavel.library.time;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * 計時畫面處理
 */
public class TimeProcess {

    // 計時狀態改變
    public static void timerStatusChange(View pTimePauseLayout, ImageView pPauseButton, int pPlaySmallIcon,
                                         int pPauseSmallIcon, boolean[] iscounting, boolean pIsCounting,
                                         boolean pPauseLayoutShowFlag, boolean pPauseLayoutAnimateFlag,
                                         int pImageWidth, int pImageHeight) {
        // The array must have at least one element; it works as an output parameter.
        iscounting[0] = pIsCounting;
        // 依目前計時狀態顯示動作圖示
        if(!iscounting[0]) {
            if(pPauseLayoutShowFlag) {
                pTimePauseLayout.setVisibility(View.VISIBLE);
                pTimePauseLayout.bringToFront();
            }
            if(pPauseButton != null) {
                pPauseButton.setImageResource(pPlaySmallIcon); // 開始動作圖示
            }
            if(pPauseLayoutShowFlag && pPauseLayoutAnimateFlag) {
                // This grows from 10% to full size around the pivot point (pImageWidth,
                // pImageHeight), in pixels within the layout. The overshoot interpolator makes it
                // pass full size before settling, and it plays once over 1000 ms.
                Animation am = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,
                                                  pImageWidth, pImageHeight);
                am.setInterpolator(new OvershootInterpolator());
                am.setDuration(1000);
                am.setRepeatCount(0);
                pTimePauseLayout.setAnimation(am); // 開始動畫
                am.start();
            }
        } else {
            // GONE removes the pause layout from the layout while counting.
            pTimePauseLayout.setVisibility(View.GONE);
            if(pPauseButton != null) {
                pPauseButton.setImageResource(pPauseSmallIcon); // 暫停動作圖示
            }
        }
    }
}
