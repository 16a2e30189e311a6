// Stand-in for play-services-auth's UserRecoverableAuthException (the sign-in service cannot be
// rebuilt here); google-api-client-android's GoogleAccountCredential catches it.
package com.google.android.gms.auth;

import android.content.Intent;

/**
 * Getting a token failed in a way the user can fix through the given Intent.
 */
public class UserRecoverableAuthException extends GoogleAuthException {

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
    }
}
