package com.syvinor.shake.internal;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes HTTP logging messages to logcat under the "OkHttp" tag.
 */
public class OkHttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        // Each HTTP log message becomes one debug-level logcat entry.
        Log.d("OkHttp", message);
    }
}
