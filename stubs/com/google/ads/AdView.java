// Stand-in for the old AdMob SDK's AdView (com.google.ads), which no registry serves: an ad
// service is not rebuilt here. It is a plain view of the banner's size that shows no ad; loadAd
// fetches nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
    private final AdSize adSize;

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
        this.adSize = adSize;
        setBackgroundColor(0xFFDDDDDD);
    }

    public void loadAd(AdRequest request) {
        // No ad server is reached: the banner stays blank.
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec),
                resolveSize((int) (adSize.height * density), heightMeasureSpec));
    }
}
