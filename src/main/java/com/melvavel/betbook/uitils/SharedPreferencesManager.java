/*
 * Both methods use the same default preferences file, so what writeString stores under a key is
 * what getString later returns.
 */
package com.melvavel.betbook.uitils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes string settings in the app's default shared preferences.
 */
public class SharedPreferencesManager {

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * apply() writes to disk in the background. The new value is visible to getString at once.
     */
    public static void writeString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
