package org.jalmeza.android.analytics.providers

import analytics.AnalyticsProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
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
