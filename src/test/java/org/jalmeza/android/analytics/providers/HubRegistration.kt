package org.jalmeza.android.analytics.providers

import analytics.AnalyticsProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * addProvider and forEachProvider both run later on the hub's dispatcher, so a call right after
 * addProvider can take the hub's lock first and miss the new provider. Waits (hub ready) until an
 * iteration of the hub's list reaches [provider].
 */
suspend fun awaitRegistered(provider: AnalyticsProvider) = withTimeout(20_000) {
    val seen = CompletableDeferred<Unit>()
    while (!seen.isCompleted) {
        AnalyticsProviderHub.forEachProvider { if (it === provider) seen.complete(Unit) }
        delay(20)
    }
}

/**
 * Registers (hub ready) a provider that records each tracked action by its name, followed by the
 * value of [property] when one is named, and returns the record.
 */
fun recordActions(property: String? = null): MutableList<String> {
    val tracked = CopyOnWriteArrayList<String>()
    val recorder = object : AnalyticsProvider {
        override suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) {
            tracked += if (property == null) screenClass else "$screenClass ${mutableMapOf<String, Any?>().apply(trackScreenView)[property]}"
        }
    }
    AnalyticsProviderHub.addProvider(recorder)
    AnalyticsProviderHub.isReady.value = true
    runBlocking { awaitRegistered(recorder) }
    return tracked
}
