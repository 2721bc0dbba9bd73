/*
 * Builds Braze through BrazeModule and registers a recording AnalyticsProvider with
 * AnalyticsProviderHub before the hub is ready. It then feeds a Braze push through
 * NotificationService. The test first checks that nothing is tracked while the hub is not ready.
 * After isReady is set, the displayed event must arrive. Sending the notification's delete intent
 * must then produce the dismissed event. Each tracked call is written into a channel as text and
 * read back in order.
 */
package app.branch

import analytics.AnalyticsProvider
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.braze.BrazeModule
import app.lifecycle.AppLifecycleManager
import com.google.firebase.messaging.RemoteMessage
import config.StorageModule
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.jalmeza.android.analytics.providers.awaitRegistered
import org.jalmeza.android.network.fcm.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrazeManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * UNLIMITED capacity means send never suspends the tracking call; events queue until the test
     * reads them, and tryReceive checks for an event without waiting.
     */
    private val tracked = Channel<String>(Channel.UNLIMITED)
    private val recorder = object : AnalyticsProvider {
        override suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) {
            // The text is screenClass, a space, then the "title" entry that the trackScreenView
            // lambda puts into a fresh map, or "null" if it sets none.
            tracked.send("$screenClass ${mutableMapOf<String, Any?>().apply(trackScreenView)["title"]}")
        }
    }

    /** The push event Braze raises while App hasn't set the hub ready yet waits, and is tracked once it is; the push swiped away is tracked as dismissed (PushEventTracker's NOTIFICATION_DELETED). */
    @Test
    fun aPushShownBeforeTheHubIsReadyIsTrackedOnceItIs() = runBlocking {
        // As the app's component builds them: Braze configured, then BrazeManager subscribing its tracker.
        BrazeModule.brazeManager(app, BrazeModule.braze(app))
        AnalyticsProviderHub.addProvider(recorder)
        // The service is built but not created; its appLifecycleManager is assigned here directly.
        val service = Robolectric.buildService(NotificationService::class.java).get().apply {
            appLifecycleManager = AppLifecycleManager(app, StorageModule().appStore(app))
        }

        // "_ab" marks the message as a Braze push, and "t" sets the title "Streak" that both
        // tracked events carry.
        service.onMessageReceived(
            RemoteMessage.Builder("to").setData(mapOf("_ab" to "true", "t" to "Streak", "a" to "Keep it going")).build()
        )
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        val deadline = System.currentTimeMillis() + 20_000
        // The notification is posted asynchronously, so this loop idles the main looper every 20
        // ms until one appears or 20 s pass.
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        Thread.sleep(500)
        // After an extra 500 ms the channel must still be empty, because the displayed event is
        // held while the hub is not ready.
        assertTrue(tracked.tryReceive().isFailure)

        AnalyticsProviderHub.isReady.value = true
        awaitRegistered(recorder)
        // Once isReady is true and awaitRegistered has returned for the recorder, the held event
        // must arrive within 20 s.
        assertEquals("push_notification_displayed Streak", withTimeout(20_000) { tracked.receive() })

        // Swiped away, the push's delete intent goes to the receiver Braze names, which raises NOTIFICATION_DELETED.
        val dismissed = notifications.allNotifications.single().deleteIntent
        // The PendingIntent's saved intent is resolved against the manifest's receivers, so it
        // must match Braze's push receiver and no other.
        assertEquals(listOf("com.braze.push.BrazePushReceiver"), app.packageManager.queryBroadcastReceivers(shadowOf(dismissed).savedIntent, 0).map { it.activityInfo.name })
        dismissed.send()
        val end = System.currentTimeMillis() + 20_000
        // Same polling as above: idle the looper every 20 ms until an event arrives or 20 s pass.
        var next = tracked.tryReceive().getOrNull()
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = tracked.tryReceive().getOrNull()
        }
        assertEquals("push_notification_dismissed Streak", next)
    }
}
