// Stand-in for firebase-perf's Kotlin helpers (com.google.firebase.perf.trace), which the
// registry doesn't serve: the block runs inside a started trace that is stopped afterwards.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

inline fun <T> Trace.trace(block: Trace.() -> T): T {
    start()
    try {
        return block()
    } finally {
        stop()
    }
}

inline fun <T> trace(name: String, block: Trace.() -> T): T = Trace.create(name).trace(block)
