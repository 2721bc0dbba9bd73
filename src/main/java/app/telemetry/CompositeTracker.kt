/*
 * Fans the screen-load tracing callbacks out to a fixed pair of trackers, one Firebase trace and
 * one load-time tracker. A shared `stopped` flag makes the first of `onError`, `onLoaded` or
 * `onDisposed` the only terminal event forwarded. After that, later terminal calls and any `start`
 * are ignored. Each dispatch catches any throwable and logs it, so tracking failures never reach
 * the caller.
 */
package app.telemetry

import logging.Logger

internal class CompositeTracker : Tracer {
    /**
     * Set by the first terminal event and never cleared, so an instance traces at most one load.
     */
    private var stopped: Boolean = false
    private val trackers = listOf<Tracer>(FirebaseTraceTracker(), LoadTimeTracker())

    override fun start(
        name: String,
        args: Map<String, String>
    ) {
        // The try wraps the whole loop, so if one tracker throws, the trackers after it in the
        // list do not receive `start`.
        try {
            if (!stopped) {
                trackers.forEach { t -> t.start(name, args) }
            }
        } catch (t: Throwable) {
            Logger.e("PerformanceTracking", t)
        }
    }

    override fun onError() = dispatch(stopAfter = true) { t -> t.onError() }

    override fun onLoaded() = dispatch(stopAfter = true) { t -> t.onLoaded() }

    override fun onDisposed() = dispatch(stopAfter = true) { t -> t.onDisposed() }

    private fun dispatch(stopAfter: Boolean, l: (Tracer) -> Unit) {
        try {
            // The flag is set before forwarding, so even if a tracker throws, the instance still
            // counts as stopped.
            if (stopped) return
            if (stopAfter) stopped = true
            trackers.forEach(l)
        } catch (t: Throwable) {
            Logger.e("PerformanceTracking", t)
        }
    }
}
