// Stand-in for play-services-auth's GooglePlayServicesAvailabilityException (the sign-in service
// cannot be rebuilt here); the real GooglePlayServicesAvailabilityIOException calls
// getConnectionStatusCode().
package com.google.android.gms.auth;

import android.content.Intent;

/**
 * Getting a token failed because Google Play services are missing or out of date.
 */
public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    private final int connectionStatusCode;

    public GooglePlayServicesAvailabilityException(int connectionStatusCode, String message,
            Intent intent) {
        super(message, intent);
        this.connectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return connectionStatusCode;
    }
}
