// Stand-in for com.google.firebase.perf.metrics.Trace of firebase-perf, which the registry
// doesn't serve. It keeps the trace's times and attributes in memory and uploads nothing.
package com.google.firebase.perf.metrics

import android.os.SystemClock

class Trace private constructor(val name: String) {
    private val attributes = LinkedHashMap<String, String>()
    private val metrics = LinkedHashMap<String, Long>()
    var startTime: Long = -1L
        private set
    var endTime: Long = -1L
        private set

    fun start() {
        if (startTime < 0) startTime = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (startTime >= 0 && endTime < 0) endTime = SystemClock.elapsedRealtime()
    }

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun getAttribute(attribute: String): String? = attributes[attribute]

    fun removeAttribute(attribute: String) {
        attributes.remove(attribute)
    }

    fun getAttributes(): Map<String, String> = HashMap(attributes)

    fun incrementMetric(metricName: String, incrementBy: Long) {
        metrics[metricName] = (metrics[metricName] ?: 0L) + incrementBy
    }

    fun putMetric(metricName: String, value: Long) {
        metrics[metricName] = value
    }

    fun getLongMetric(metricName: String): Long = metrics[metricName] ?: 0L

    companion object {
        @JvmStatic
        fun create(name: String): Trace = Trace(name)
    }
}
