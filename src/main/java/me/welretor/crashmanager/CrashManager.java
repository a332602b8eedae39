/*
 * Writes an exception with its stack trace to the error log under DDLog's default tag, using the
 * exception's message as the text.
 */
package me.welretor.crashmanager;

import me.welretor.util.DDLog;

/**
 * Stand-in for the crash-report service, which is not rebuilt: it logs.
 */
public class CrashManager {
    public static void logException(Exception e) {
        DDLog.e(DDLog.DEFAULT_TAG, e.getMessage(), e);
    }
}
