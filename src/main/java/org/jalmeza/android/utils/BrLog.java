package org.jalmeza.android.utils;

import android.util.Log;

/** Log wrapper its callers use: tag and message, written to android.util.Log. */
public final class BrLog {
    private BrLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
