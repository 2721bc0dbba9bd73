/*
 * Runs on the retry worker thread and posts a RetryRunnable to ReportManager's shared handler
 * after delay seconds.
 */
package com.syvinor.shake.internal;

public final class RetryDelayRunnable implements Runnable {
    public final long delay;
    public final String path;

    public RetryDelayRunnable(long delay, String path) {
        this.delay = delay;
        this.path = path;
    }

    @Override
    public void run() {
        Logger2.logDebug("Upload failed, retrying in " + this.delay);
        // The delay is in seconds and is converted to milliseconds, so 10 becomes 10000.
        ReportManager.getHandler().postDelayed(new RetryRunnable(this),
                this.delay * 1000L);
        System.out.println();
    }
}
