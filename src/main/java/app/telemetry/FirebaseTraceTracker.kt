/*
 * Wraps one Firebase Performance `Trace` per instance. `start` creates the trace, copies each
 * argument into it as an attribute, and starts it. The first terminal callback records its outcome
 * in a `result` attribute and stops the trace. The `stopped` flag and the null check keep a second
 * start or stop from doing anything.
 */
package app.telemetry

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

internal class FirebaseTraceTracker : Tracer {
    private var stopped: Boolean = false
    private var trace: Trace? = null

    override fun start(
        name: String,
        args: Map<String, String>
    ) {
        // A second `start` while a trace is running, or any `start` after a stop, is ignored.
        if (stopped || trace != null) return
        FirebasePerformance.getInstance()
        trace = FirebasePerformance.getInstance().newTrace(name).apply {
            for ((key, value) in args) {
                putAttribute(key, value)
            }
            start()
        }
    }

    override fun onError() = stop("error")

    override fun onLoaded() = stop("loaded")

    override fun onDisposed() = stop("disposed")

    private fun stop(result: String) {
        // If `stop` runs before any `start`, it still sets `stopped`, so a later `start` does
        // nothing.
        if (stopped) return
        stopped = true
        trace?.run {
            putAttribute("result", result)
            stop()
            trace = null
        }
    }
}
