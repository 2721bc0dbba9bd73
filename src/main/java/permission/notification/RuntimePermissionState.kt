/*
 * Tracks POST_NOTIFICATIONS status as Compose state: checkStatus queries the system, statusState
 * holds the latest answer, and requestPermission launches through a launcher that
 * RegisterLauncherEffect sets and clears.
 */
package permission.notification

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * A [PermissionState] for the notification permission, backed by [ContextCompat.checkSelfPermission].
 *
 * Holds an [Activity] reference in order to be able to check whether to show a rationale.
 */
class RuntimePermissionState(
    private val context: Context,
    private val activity: Activity
) : PermissionState {

    var launcher: ActivityResultLauncher<String>? = null

    /**
     * Seeded from checkStatus at construction; the resume observer writes fresh results here, and
     * status reads it, so Compose readers recompose when it changes.
     */
    val statusState: MutableState<PermissionStatus> = mutableStateOf(checkStatus())

    override val status: PermissionStatus
        get() = statusState.value

    override fun requestPermission() {
        // Throws IllegalStateException when no launcher is registered, that is before
        // RegisterLauncherEffect runs or after it is disposed.
        checkNotNull(launcher) { "ActivityResultLauncher cannot be null" }
            .launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    fun checkStatus(): PermissionStatus {
        return if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.Granted
        } else {
            // Denied records whether the activity should show a rationale before asking again.
            PermissionStatus.Denied(
                shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)
            )
        }
    }
}
