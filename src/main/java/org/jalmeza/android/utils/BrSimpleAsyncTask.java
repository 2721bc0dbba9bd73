/*
 * Runs run() in the background and returns no result, and its post-execute step is fixed to do
 * nothing.
 */
package org.jalmeza.android.utils;

public abstract class BrSimpleAsyncTask extends BrAsyncTask<Void> {

    @Override
    protected final Void doInBackground() {
        run();
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {}

    protected abstract void run();
}
