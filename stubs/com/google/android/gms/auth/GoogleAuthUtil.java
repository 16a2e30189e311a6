// Stand-in for play-services-auth's GoogleAuthUtil (the sign-in service cannot be rebuilt here).
// The real GoogleAccountCredential (google-api-client-android 1.26.0) calls exactly these two
// methods; the token only has to be accepted by the local Drive stand-in server.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

/**
 * Hands out OAuth tokens.
 */
public final class GoogleAuthUtil {
    /** The one token given for any account and scope. */
    public static final String LOCAL_TOKEN = "local-token";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        return LOCAL_TOKEN;
    }

    /** Nothing to forget: the same token stays good. */
    public static void invalidateToken(Context context, String token) {
    }
}
