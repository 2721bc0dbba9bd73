package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

/** Stands in for firebase-perf's trace(name) { } (not served by Maven Central): runs block inside a started Trace. */
inline fun <T> trace(name: String, block: Trace.() -> T): T {
    val trace = Trace.create(name)
    trace.start()
    try {
        return trace.block()
    } finally {
        trace.stop()
    }
}
