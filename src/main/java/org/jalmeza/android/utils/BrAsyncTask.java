/*
 * Runs parameterless work off the main thread: subclasses implement the no-argument
 * doInBackground, and execute() starts the task on the shared thread pool so that tasks run in
 * parallel.
 */
package org.jalmeza.android.utils;

import android.os.AsyncTask;

import java.util.concurrent.RejectedExecutionException;

import org.jalmeza.android.analytics.BrAnalytics;

public abstract class BrAsyncTask<Result>
        extends AsyncTask<Void, Void, Result> {

    @Override
    protected final Result doInBackground(Void... params) {
        return doInBackground();
    }

    protected abstract Result doInBackground();

    public final void cancel() {
        cancel(true);
    }

    public final void execute() {
        try {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (RejectedExecutionException e) {
            // If the pool refuses the task, it is reported and the task is marked cancelled so it
            // never counts as running.
            BrAnalytics.trackException(e);
            cancel();
        }
    }
}
