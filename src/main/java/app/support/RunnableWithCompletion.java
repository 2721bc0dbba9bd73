/*
 * Wraps a runnable so that onFinish.finish() always runs after it on the same thread, whether it
 * returns or throws. An exception from the wrapped runnable still propagates once finish has run.
 */
package app.support;

public final class RunnableWithCompletion implements Runnable {
    public final Runnable runnable;
    public final LeagueInfoAdapter onFinish;

    public RunnableWithCompletion(final Runnable runnable, final LeagueInfoAdapter onFinish) {
        this.runnable = runnable;
        this.onFinish = onFinish;
    }

    @Override
    public final void run() {
        final Runnable runnable = this.runnable;
        final LeagueInfoAdapter onFinish = this.onFinish;

        try {
            runnable.run();
        } finally {
            onFinish.finish();
        }
    }
}
