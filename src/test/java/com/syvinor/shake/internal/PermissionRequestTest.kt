/*
 * Checks PermissionUtils2 together with RequestPermissionActivity. For a permission the app lacks,
 * requestPermission starts that activity and marks the permission as requested. The activity's
 * result callback then marks the request as answered and finishes the screen. For a permission
 * that is already granted, no activity starts, but the permission is still marked as requested.
 */
package com.syvinor.shake.internal

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.syvinor.shake.ui.permissions.RequestPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The SDK asks for a permission it lacks through its own screen, and remembers that the user answered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionRequestTest {
    /**
     * Robolectric grants no permissions by default, so READ_EXTERNAL_STORAGE counts as missing
     * here.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // PermissionUtils2 is expected to read its state through SettingsStore, so the application
        // is set before each test.
        SettingsStore.application = app
    }

    @Test
    fun missingPermissionIsAskedForAndTheAnswerRemembered() {
        PermissionUtils2.requestPermission(app, Manifest.permission.READ_EXTERNAL_STORAGE)

        // nextStartedActivity takes the intent out of the queue, so each started activity can be
        // read only once.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(RequestPermissionActivity::class.java.name, started.component?.className)
        assertTrue(PermissionUtils2.wasRequested(Manifest.permission.READ_EXTERNAL_STORAGE))
        // Requested but not answered: no result has come back from the screen yet.
        assertFalse(PermissionUtils2.isRequestAnswered(Manifest.permission.READ_EXTERNAL_STORAGE))

        // The screen is built from the intent that was started, so it carries the permission to
        // ask for.
        val screen = Robolectric.buildActivity(RequestPermissionActivity::class.java, started).setup().get()
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // A denial is fed back; the request counts as answered whether it was granted or not.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        assertTrue(PermissionUtils2.isRequestAnswered(Manifest.permission.READ_EXTERNAL_STORAGE))
        // The screen finishes itself once it has the answer.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun grantedPermissionOpensNothing() {
        // Already granted before the request, so nothing needs to be asked.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        PermissionUtils2.requestPermission(app, Manifest.permission.CAMERA)

        // Null means no activity was started.
        assertNull(shadowOf(app).nextStartedActivity)
        // Even with no screen shown, the permission is recorded as requested.
        assertTrue(PermissionUtils2.wasRequested(Manifest.permission.CAMERA))
    }
}
