/*
 * Fires once the retry delay has passed: it starts a RetryUploadTask for the stored path and
 * delay, then quits the worker thread ReportManager currently holds.
 */
package com.syvinor.shake.internal;

public final class RetryRunnable implements Runnable {
    public final RetryDelayRunnable delayRunnable;

    public RetryRunnable(RetryDelayRunnable delayRunnable) {
        this.delayRunnable = delayRunnable;
    }

    @Override
    public void run() {
        (new ReportManager.RetryUploadTask(this.delayRunnable.path,
                this.delayRunnable.delay)).execute();
        ReportManager.getRetryThread().quit();
    }
}
