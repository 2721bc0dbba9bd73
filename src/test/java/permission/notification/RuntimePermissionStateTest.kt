package permission.notification

import android.Manifest
import android.app.Activity
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RuntimePermissionStateTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun deniedUntilGrantedThenRefreshedByCheckStatus() {
        val state = RuntimePermissionState(activity, activity)
        assertTrue(state.status is PermissionStatus.Denied)

        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(state.status is PermissionStatus.Denied)
        state.statusState.value = state.checkStatus()
        assertEquals(PermissionStatus.Granted, state.status)
    }

    @Test
    fun requestWithoutRegisteredLauncherFails() {
        val state = RuntimePermissionState(activity, activity)
        assertThrows(IllegalStateException::class.java) { state.requestPermission() }
    }
}
