/*
 * Reads the current user state once and resets its NUX state with `ResetNuxAction` when the user
 * is NUX-eligible and the stage is not yet `Complete`. Errors are logged rather than thrown.
 */
package app.telemetry

import app.nux.LessonStep
import common.Logger
import kotlinx.coroutines.flow.first
import org.jalmeza.android.utils.AppUpdateReceiver

internal class EnsureNuxTask(private val receiver: AppUpdateReceiver) {
    suspend operator fun invoke() {
        try {
            // `first()` takes a single snapshot of the flow instead of collecting updates.
            val u = receiver.userStore.data.first()
            if (u.user.isNuxEligible && u.nux.nuxStage != LessonStep.Complete) {
                receiver.userStore.updateData(ResetNuxAction)
            }
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    companion object {
        private const val TAG = "AppUpdateReceiver"
    }
}
