/*
 * Reads a stored user id from, and writes a Facebook push flag to, the app's default shared
 * preferences.
 */
package me.welretor;

import android.content.Context;
import android.preference.PreferenceManager;

public class StateManager {
    public static String getUserId(Context context) {
        // Null when nothing was ever stored under userId.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("userId", null);
    }

    public static void setPushToFacebook(Context context, boolean pushToFacebook) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pushToFacebook", pushToFacebook).apply();
    }
}
