/*
 * Times one screen load on the elapsed-realtime clock. The first start records the name and time;
 * the first end event after it fixes the result and duration and logs them.
 */
package app.telemetry

import android.os.SystemClock
import android.util.Log

/**
 * Measures how long a screen takes from start to its first end event (loaded, error or disposed).
 */
internal class LoadTimeTracker : Tracer {
    private var name: String? = null
    private var startedAt = 0L
    var result: String? = null
        private set
    var durationMs: Long? = null
        private set

    override fun start(name: String, args: Map<String, String>) {
        if (this.name != null) return
        this.name = name
        startedAt = SystemClock.elapsedRealtime()
    }

    override fun onLoaded() = stop("loaded")

    override fun onError() = stop("error")

    override fun onDisposed() = stop("disposed")

    private fun stop(result: String) {
        // An end event before start is ignored.
        val name = name ?: return
        // Later end events are ignored: onError after onLoaded keeps "loaded".
        if (this.result != null) return
        this.result = result
        durationMs = SystemClock.elapsedRealtime() - startedAt
        Log.d("PerformanceTracking", "$name $result after $durationMs ms")
    }
}
