// Stand-in for play-services-auth's GoogleSignInClient (the sign-in service cannot be rebuilt
// here): it only hands out the Intent that starts sign-in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * Starts sign-in.
 */
public class GoogleSignInClient {
    /** Action of the sign-in Intent. No app on the device answers it; tests supply the result. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
