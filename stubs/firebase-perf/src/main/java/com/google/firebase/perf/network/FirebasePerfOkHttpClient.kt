// Stands in for firebase-perf's com.google.firebase.perf.network.FirebasePerfOkHttpClient (the
// registry doesn't serve firebase-perf): runs the call as OkHttp does, without recording a trace.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Response

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun execute(call: Call): Response = call.execute()
}
