// Stand-in for the Facebook SDK's ProfilePictureView (the Facebook login SDK is not served); the
// app only uses its TAG as a log tag.
package com.facebook.login.widget;

/**
 * Holds the log tag only.
 */
public class ProfilePictureView {
    public static final String TAG = "ProfilePictureView";
}
