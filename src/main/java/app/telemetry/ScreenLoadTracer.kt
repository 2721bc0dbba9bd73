/*
 * Wraps a `Tracer` and exposes `onLoaded` directly; other calls go through `tracer`.
 */
package app.telemetry

internal class ScreenLoadTracer(val tracer: Tracer) {
    fun onLoaded() = tracer.onLoaded()
}
