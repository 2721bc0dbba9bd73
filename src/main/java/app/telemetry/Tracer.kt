/*
 * Callbacks for timing one screen load: `start` begins it, then a terminal event ends it.
 */
package app.telemetry

internal interface Tracer {
    fun start(
        name: String,
        args: Map<String, String>
    )

    fun onLoaded()
    fun onError()
    fun onDisposed()
}
