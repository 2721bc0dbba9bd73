/*
 * Caches the loader's last result: deliverResult stores each value but passes it on only while
 * started, and onStartLoading sends the cached value back, then loads again if the content changed
 * or nothing is cached.
 */
package org.jalmeza.android.utils;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

public abstract class BrAsyncTaskLoader<T> extends AsyncTaskLoader<T> {

    private T data;

    public BrAsyncTaskLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(T data) {
        this.data = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (data != null) {
            deliverResult(data);
        }
        // A null result counts as no data, so a loader whose load returns null reloads on every
        // start.
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }
}
