package app.telemetry

/**
 * Exposes only onLoaded; other events are called on tracer.
 */
internal class Haptics(val tracer: Tracer) {
    fun onLoaded() = tracer.onLoaded()
}
