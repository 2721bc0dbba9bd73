/*
 * Builds NotificationService with Robolectric, sets its lifecycle manager by hand, and delivers
 * one data-only message. The test checks that handling the message creates the
 * "brilliant_channel_audio_correct" channel at default importance and posts no notification.
 */
package org.jalmeza.android.network.fcm

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.AppLifecycleManager
import com.google.firebase.messaging.RemoteMessage
import config.StorageModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val notifications = app.getSystemService(NotificationManager::class.java)!!

    // Hilt isn't set up under the plain test Application, so the one injected field is set here
    // with the manager the program builds (StorageModule's AppStore).
    private val service = Robolectric.buildService(NotificationService::class.java).get().apply {
        // get() returns the service instance without running onCreate, so onMessageReceived is
        // called on a service that was never started.
        appLifecycleManager = AppLifecycleManager(app, StorageModule().appStore(app))
    }

    @Test
    fun receivingAMessageSetsUpTheSoundChannel() {
        // "to" is the message's destination; the message carries one data pair and no notification
        // payload.
        service.onMessageReceived(RemoteMessage.Builder("to").addData("k", "v").build())

        val channel = notifications.getNotificationChannel("brilliant_channel_audio_correct")
        assertNotNull(channel)
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.importance)
        // The shadow lists every posted notification, so zero means handling the message only set
        // up the channel.
        assertEquals(0, shadowOf(notifications).allNotifications.size)
    }
}
