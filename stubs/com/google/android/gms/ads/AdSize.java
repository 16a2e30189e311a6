// Stand-in for the Google Mobile Ads SDK's AdSize (the ad service is not served); the stand-in
// AdView takes no room whatever size it is given.
package com.google.android.gms.ads;

/**
 * The size of a banner.
 */
public class AdSize {
    /** The standard banner. */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
