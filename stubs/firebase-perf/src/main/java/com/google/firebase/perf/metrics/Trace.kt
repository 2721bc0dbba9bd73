package com.google.firebase.perf.metrics

/**
 * Stands in for Firebase Performance Monitoring's Trace (com.google.firebase:firebase-perf, which
 * Maven Central doesn't serve): times one named span and keeps its metrics and attributes in
 * memory; nothing is sent anywhere.
 */
class Trace private constructor(private val name: String) {
    private val metrics = LinkedHashMap<String, Long>()
    private val attributes = LinkedHashMap<String, String>()
    private var startNanos: Long = 0L
    private var stopNanos: Long = 0L

    fun start() {
        if (startNanos == 0L) startNanos = System.nanoTime()
    }

    fun stop() {
        if (startNanos != 0L && stopNanos == 0L) stopNanos = System.nanoTime()
    }

    fun putMetric(metricName: String, value: Long) {
        metrics[metricName] = value
    }

    fun incrementMetric(metricName: String, incrementBy: Long) {
        metrics[metricName] = (metrics[metricName] ?: 0L) + incrementBy
    }

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    companion object {
        @JvmStatic
        fun create(name: String): Trace = Trace(name)
    }
}
