package org.jalmeza.android.analytics.providers

import analytics.AnalyticsProvider
import analytics.TrackDeepLinkAttribution
import analytics.WithCurrentUtmParams
import analytics.extensions.DeepLinkTrackingAction
import app.startup.User
import logging.Logger
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import util.withTimeoutOrElse

object AnalyticsProviderHub {
    /**
     * Screen name reported with actions until another value is assigned.
     */
    internal var currentScreen: String = "MainActivity"
    internal val mainScope: Mutex = Mutex()
    private val providers: ArrayList<AnalyticsProvider> = ArrayList()
    internal var providerProperties: Map<String, String> = emptyMap()
    internal val providerScope = Mutex()
    /**
     * SupervisorJob keeps the hub scope usable after any child coroutine fails.
     */
    private val hubScope: CoroutineScope = CoroutineScope(SupervisorJob())
    val dispatcher = Dispatchers.Default
    val isReady = MutableStateFlow(false)
    /**
     * Returns true at once when already ready; otherwise waits for true, or after 3000 seconds
     * returns false and the pending call is dropped.
     */
    private suspend fun awaitReady(): Boolean {
        return if (isReady.value) { true } else {
            isReady.filter { value -> value }
                .withTimeoutOrElse(3000.seconds, false)
                .firstOrNull() == true
        }
    }
    /**
     * Fire-and-forget: returns immediately and the block runs later on the default dispatcher.
     */
    fun forEachProvider(block: suspend (provider: AnalyticsProvider) -> Unit) {
        hubScope.launch(dispatcher) {
            if (awaitReady()) {
                // The lock is held while children are launched, so addProvider cannot change the
                // list during iteration.
                mainScope.withLock {
                    for (provider in providers) launch {
                        // Each provider runs in its own child coroutine; an exception from one is
                        // logged and the others still run.
                        try {
                            block(provider)
                        } catch (e: Exception) {
                            Logger.e(
                                "AnalyticsProviderHub",
                                ProviderCallException("Failed to call provider: ${provider.javaClass.simpleName}", e)
                            )
                        }
                    }
                }
            }
        }
    }

    fun addProvider(provider: AnalyticsProvider) {
        hubScope.launch(dispatcher) {
            mainScope.withLock {
                providers.add(provider)
            }
        }
    }

    fun trackAction(action: String, data: (MutableMap<String, Any?>.() -> Unit)?) {
        val screen = currentScreen
        forEachProvider {
            it.trackScreenWithCallback(screen, action, data ?: {})
        }
    }

    /**
     * A deep link's attribution: each provider reports the link (TrackDeepLinkAttribution) while its
     * current UTM parameters are the provider properties (WithCurrentUtmParams), which end with it.
     */
    fun trackAttribution(params: Map<String, String>, attribution: DeepLinkTrackingAction) {
        hubScope.launch(dispatcher) {
            if (awaitReady()) mainScope.withLock {
                WithCurrentUtmParams(params) {
                    for (provider in providers) try {
                        TrackDeepLinkAttribution(attribution)(provider)
                    } catch (e: Exception) {
                        Logger.e("AnalyticsProviderHub", ProviderCallException("Failed to call provider: ${provider.javaClass.simpleName}", e))
                    }
                }.run()
            }
        }
    }

    private val userScope = Mutex()

    /**
     * The stored user (signed in or anonymous): each provider identifies it to its SDK, so crash
     * reports and events carry it. The providers are called in turn before this returns, under a
     * lock of their own, so users reach them in the order they are handed in, the latest last; the
     * list's lock is held only to copy it, so an SDK that is slow to identify holds up no event.
     */
    suspend fun updateUser(user: User) = withContext(dispatcher) {
        if (awaitReady()) userScope.withLock {
            for (provider in mainScope.withLock { providers.toList() }) try {
                provider.updateUser(user)
            } catch (e: Exception) {
                Logger.e("AnalyticsProviderHub", ProviderCallException("Failed to call provider: ${provider.javaClass.simpleName}", e))
            }
        }
    }

    // Catch provider-specific errors so one provider can’t crash the app
    class ProviderCallException(message: String, cause: Throwable?) : kotlin.Exception(message, cause)
}
