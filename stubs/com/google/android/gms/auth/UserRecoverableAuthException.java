// Stand-in for play-services-auth's UserRecoverableAuthException (the sign-in service cannot be
// rebuilt here); the real UserRecoverableAuthIOException calls getIntent().
package com.google.android.gms.auth;

import android.content.Intent;

/**
 * Getting a token failed in a way the user can fix through the given Intent.
 */
public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    /** A copy of the Intent that lets the user fix it, or null. */
    public Intent getIntent() {
        return intent == null ? null : new Intent(intent);
    }
}
