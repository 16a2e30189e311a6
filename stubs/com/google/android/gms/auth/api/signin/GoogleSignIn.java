// Stand-in for play-services-auth's GoogleSignIn (the sign-in service cannot be rebuilt here):
// one fixed local account, signed in at once. GoogleSignInOptions and GoogleSignInAccount are
// the real ones from play-services-base.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Entry point of Google sign-in.
 */
public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** Whatever the result Intent holds: the default local account, already signed in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Tasks.forResult(GoogleSignInAccount.createDefault());
    }
}
