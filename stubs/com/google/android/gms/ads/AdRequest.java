// Stand-in for the Google Mobile Ads SDK's AdRequest (the ad service is not served): no ad ever
// loads, so a request carries nothing.
package com.google.android.gms.ads;

/**
 * A request for an ad.
 */
public class AdRequest {

    private AdRequest() {
    }

    /** Builds an AdRequest. */
    public static class Builder {

        /** Ignored. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
