/*
 * Drives RuntimePermissionState through a real activity-result launcher on a Robolectric
 * ComponentActivity. After requestPermission, the shadow activity shows that POST_NOTIFICATIONS
 * was asked for, and the state is still Denied. Granting the permission through the application
 * shadow and then pausing and resuming lets PermissionResumeObserver update the state to Granted.
 * The launcher must be assigned before the request.
 */
package permission.notification

import android.Manifest
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertArrayEquals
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
class NotificationPermissionRequestTest {

    @Test
    fun askedThroughItsLauncherAndTheGrantIsRecordedOnResume() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val state = RuntimePermissionState(activity, activity)
        // What RegisterLauncherEffect assigns: a RequestPermission launcher of the activity.
        state.launcher = activity.activityResultRegistry.register("notifications", ActivityResultContracts.RequestPermission()) {}
        // Tied to ON_RESUME, so the permission status is read again each time the activity
        // resumes.
        activity.lifecycle.addObserver(PermissionResumeObserver(Lifecycle.Event.ON_RESUME, state))

        state.requestPermission()
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertTrue(state.status is PermissionStatus.Denied)

        // The user answers "allow"; the observer records it when the activity comes back.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // setup() already resumed the activity, so it must be paused first for resume to fire
        // ON_RESUME again after the grant.
        controller.pause().resume()
        assertEquals(PermissionStatus.Granted, state.status)
    }
}
