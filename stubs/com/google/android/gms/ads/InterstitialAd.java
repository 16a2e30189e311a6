// Stand-in for the Google Mobile Ads SDK's InterstitialAd (the ad service is not served): it never
// loads, so callers always take their no-ad path.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that never loads.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /** Ignored. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Does nothing: no ad ever loads. */
    public void loadAd(AdRequest adRequest) {
    }

    /** Ignored: no ad ever opens or closes. */
    public void setAdListener(AdListener adListener) {
    }

    /** Always false. */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing: there is no ad to show. */
    public void show() {
    }
}
