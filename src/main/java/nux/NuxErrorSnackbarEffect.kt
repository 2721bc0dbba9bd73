/*
 * Reacts to an error value in three ways. Null dismisses any shown snackbar, and a retryable error
 * shows the message for a long duration.
 */
package nux

import logging.Logger
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarDuration
import app.net.isRetryableError

class NuxErrorSnackbarEffect(
    private val error: Throwable?,
    private val snackbarState: SnackbarHostState,
    private val message: String,
    private val tag: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (error == null) {
            snackbarState.currentSnackbarData?.dismiss()
        } else if (error.isRetryableError()) {
            snackbarState.showSnackbar(message, duration = SnackbarDuration.Long)
        } else {
            // A non-retryable error is only logged under the tag and never shown to the user.
            Logger.e(tag, error)
        }
    }
}
