// Stand-in for play-services-auth's GoogleAuthException (the sign-in service cannot be rebuilt
// here); caught by the real GoogleAccountCredential. The stand-in GoogleAuthUtil never throws it.
package com.google.android.gms.auth;

/**
 * Getting a token failed.
 */
public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
