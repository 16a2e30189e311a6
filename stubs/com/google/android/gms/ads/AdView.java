// Stand-in for the Google Mobile Ads SDK's AdView (the ad service is not served): a banner that
// never loads an ad, takes no room and draws nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * An empty banner view.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
        setWillNotDraw(true);
    }

    /** Ignored: the view stays 0 x 0. */
    public void setAdSize(AdSize adSize) {
    }

    /** Ignored. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Does nothing: no ad ever loads. */
    public void loadAd(AdRequest adRequest) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
