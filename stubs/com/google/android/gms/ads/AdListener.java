// Stand-in for the Google Mobile Ads SDK's AdListener (the ad service is not served); the app
// overrides onAdClosed, which the stand-in ads never call.
package com.google.android.gms.ads;

/**
 * Hears ad events.
 */
public class AdListener {

    /** The user closed an ad. */
    public void onAdClosed() {
    }
}
