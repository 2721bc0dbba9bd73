// Stand-in for firebase-perf's older Kotlin extensions (com.google.firebase.perf.ktx), which the
// registry doesn't serve; they hand over to the stand-in FirebasePerformance and trace helpers.
package com.google.firebase.perf.ktx

import com.google.firebase.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.trace as traceBlock

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()

inline fun <T> Trace.trace(block: Trace.() -> T): T = traceBlock(block)

inline fun <T> trace(name: String, block: Trace.() -> T): T = Trace.create(name).traceBlock(block)
