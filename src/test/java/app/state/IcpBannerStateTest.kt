/*
 * Checks that IcpBannerState re-reads the notification permission only when its lifecycle observer
 * sees a resume. A hand-made LifecycleOwner drives the observer, and Robolectric's
 * NotificationManager shadow switches the permission.
 */
package app.state

import android.app.Application
import android.app.NotificationManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import config.StorageModule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IcpBannerStateTest {

    /** Notifications turned off while the app is in the background show in the state only once the process resumes. */
    @Test
    fun resumeRereadsNotificationPermission() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Notifications are enabled before the state is built, so its first read is true.
        notifications.setNotificationsEnabled(true)
        val icpBannerState = IcpBannerState(app, StorageModule().appStore(app))
        // A bare LifecycleRegistry lets the test set lifecycle states directly, with no activity.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        owner.lifecycle.addObserver(icpBannerState.lifecycleObserver)
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        assertTrue(icpBannerState.state.value)

        notifications.setNotificationsEnabled(false)
        // Switching the permission off changes nothing yet, since no lifecycle event has come.
        assertTrue(icpBannerState.state.value)
        // Going from CREATED to RESUMED dispatches ON_START and then ON_RESUME, and the re-read
        // turns the state false.
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        assertFalse(icpBannerState.state.value)
    }
}
