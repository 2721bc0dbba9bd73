// Stand-in for com.google.firebase.perf.FirebasePerformance of firebase-perf, which the registry
// doesn't serve. Traces it makes stay in memory; nothing is collected or uploaded.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {
    fun newTrace(traceName: String): Trace = Trace.create(traceName)

    companion object {
        private val shared by lazy { FirebasePerformance() }

        @JvmStatic
        fun getInstance(): FirebasePerformance = shared
    }
}
