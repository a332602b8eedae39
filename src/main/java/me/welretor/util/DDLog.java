/*
 * Thin wrapper that sends error logs, together with a throwable, to Android's Log.
 */
package me.welretor.util;

import android.util.Log;

public class DDLog {
    public static final String DEFAULT_TAG = "welretor";

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
