/*
 * Exercises AnalyticsProviderHub by registering providers and checking what reaches them. Recorder
 * providers push one line per screen call into the unbounded received channel. Each test drains
 * that channel under a timeout, so its checks wait on asynchronous delivery instead of assuming it
 * has happened. Registration runs later on the hub's dispatcher, so a test either pauses or calls
 * awaitRegistered before it relies on a new provider.
 */
package org.jalmeza.android.analytics.providers

import analytics.AnalyticsProvider
import analytics.NoOpAnalyticsProvider
import analytics.extensions.NotificationPermissionAction
import android.app.Application
import app.startup.User
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsProviderHubTest {
    /**
     * Unlimited capacity means send never suspends, so a provider's call is never held up while
     * the test is not yet receiving.
     */
    private val received = Channel<String>(Channel.UNLIMITED)

    /**
     * Runs the builder lambda on a fresh map and records "name screenName screenClass
     * permission_state"; only the permission_state entry is read. It is inner so it can reach
     * received.
     */
    private inner class Recorder(val name: String) : AnalyticsProvider {
        override suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) {
            val props = mutableMapOf<String, Any?>().apply(trackScreenView)
            received.send("$name $screenName $screenClass ${props["permission_state"]}")
        }
    }

    @Test
    fun aTrackedActionReachesEveryRegisteredProviderOnceReady() = runBlocking {
        // The NoOp provider sits between the two recorders to check that a provider overriding
        // nothing doesn't get in the way; the delay gives both registrations time to run on the
        // hub's dispatcher.
        AnalyticsProviderHub.addProvider(Recorder("first"))
        AnalyticsProviderHub.addProvider(NoOpAnalyticsProvider)
        AnalyticsProviderHub.addProvider(Recorder("second"))
        delay(200)

        // Tracked before isReady is set, so the action has to be held and handed out once the hub
        // turns ready; false is expected to arrive as permission_state "disabled".
        AnalyticsProviderHub.trackAction("native_permission_status", NotificationPermissionAction(false))
        AnalyticsProviderHub.isReady.value = true

        // Exactly two lines are taken, one per recorder, and sorting makes the check independent
        // of which provider is called first.
        val calls = withTimeout(20_000) { List(2) { received.receive() } }.sorted()
        assertEquals(
            listOf(
                "first MainActivity native_permission_status disabled",
                "second MainActivity native_permission_status disabled",
            ),
            calls
        )
    }

    /** A provider whose SDK throws is logged and skipped; the others still get the call. */
    @Test
    fun aFailingProviderDoesNotStopTheOthers() = runBlocking {
        // The throwing provider is registered ahead of "after", so its failure happens before the
        // other provider's turn if the list is walked in order.
        AnalyticsProviderHub.addProvider(object : AnalyticsProvider {
            override suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) =
                error("SDK down")
        })
        AnalyticsProviderHub.addProvider(Recorder("after"))
        AnalyticsProviderHub.isReady.value = true
        delay(200)

        AnalyticsProviderHub.trackAction("native_permission_status", NotificationPermissionAction(true))
        // NotificationPermissionAction(true) arrives as permission_state "enabled".
        assertEquals("after MainActivity native_permission_status enabled", withTimeout(20_000) { received.receive() })
    }

    /** Users reach a provider in the order they are handed in, so a stale user never lands after a newer one. */
    @Test
    fun usersReachAProviderInTheOrderHandedIn() = runBlocking {
        // A thread-safe list, since updateUser on the provider may run off the test's thread while
        // the test reads the list.
        val identified = CopyOnWriteArrayList<String>()
        val provider = object : AnalyticsProvider {
            override suspend fun updateUser(user: User) { identified += user.identity }
        }
        AnalyticsProviderHub.addProvider(provider)
        AnalyticsProviderHub.isReady.value = true
        // Without this the first updates could run before the provider is in the hub's list and be
        // missed.
        awaitRegistered(provider)

        // The list is compared straight after the last call, so each update must have reached the
        // provider by the time updateUser returns.
        val handedIn = List(100) { "u-$it" }
        handedIn.forEach { AnalyticsProviderHub.updateUser(User(identity = it)) }
        assertEquals(handedIn, identified)
    }

    /** An SDK that is slow to identify the user holds up no event to the providers. */
    @Test
    fun aSlowUserUpdateHoldsUpNoEvent() = runBlocking {
        // identifying signals that the slow provider has entered updateUser; release keeps it
        // suspended there until the test finishes.
        val identifying = CompletableDeferred<Unit>()
        val release = CompletableDeferred<Unit>()
        AnalyticsProviderHub.addProvider(object : AnalyticsProvider {
            override suspend fun updateUser(user: User) { identifying.complete(Unit); release.await() }
        })
        val recorder = Recorder("meanwhile")
        AnalyticsProviderHub.addProvider(recorder)
        AnalyticsProviderHub.isReady.value = true
        awaitRegistered(recorder)

        // Launched in its own coroutine so the test can go on while the update is suspended in the
        // slow provider.
        val update = launch { AnalyticsProviderHub.updateUser(User(identity = "u-1")) }
        // Waiting here ensures the action is tracked only while the user update is still in
        // progress.
        withTimeout(20_000) { identifying.await() }
        AnalyticsProviderHub.trackAction("native_permission_status", NotificationPermissionAction(true))
        try {
            assertEquals("meanwhile MainActivity native_permission_status enabled", withTimeout(20_000) { received.receive() })
        } finally {
            release.complete(Unit)
            update.join()
        }
    }
}
