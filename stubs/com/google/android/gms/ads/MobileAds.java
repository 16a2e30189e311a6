// Stand-in for the Google Mobile Ads SDK's MobileAds (the ad service is not served): no ad ever
// loads, so there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Entry point of the ad SDK.
 */
public class MobileAds {

    /** Does nothing. */
    public static void initialize(Context context, String applicationCode) {
    }
}
