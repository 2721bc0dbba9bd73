/*
 * Checks that requestPermission on a RuntimePermissionState with no launcher assigned throws
 * IllegalStateException.
 */
package permission.notification

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RuntimePermissionStateTest {
    /**
     * setup() takes the activity through create, start and resume before the state is built on it.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun requestWithoutRegisteredLauncherFails() {
        val state = RuntimePermissionState(activity, activity)
        assertThrows(IllegalStateException::class.java) { state.requestPermission() }
    }
}
