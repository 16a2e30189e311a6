// Stand-in for play-services-auth's GooglePlayServicesAvailabilityException (the sign-in service
// cannot be rebuilt here); google-api-client-android's GoogleAccountCredential catches it.
package com.google.android.gms.auth;

import android.content.Intent;

/**
 * Getting a token failed because Google Play services are missing or out of date.
 */
public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {

    public GooglePlayServicesAvailabilityException(int connectionStatusCode, String message,
            Intent intent) {
        super(message, intent);
    }
}
