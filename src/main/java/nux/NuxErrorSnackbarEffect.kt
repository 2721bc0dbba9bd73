package nux

import app.logging.Logger
import app.navigation.NavigationHost
import app.navigation.SnackbarDuration
import app.net.isRetryableError

class NuxErrorSnackbarEffect(
    private val error: Throwable?,
    private val snackbarState: NavigationHost,
    private val message: String,
    private val tag: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        // A null error clears any visible snackbar. Only retryable errors are shown; others are
        // only logged.
        if (error == null) {
            snackbarState.currentSnackbarData.value?.dismiss()
        } else if (error.isRetryableError()) {
            snackbarState.showSnackbar(message, duration = SnackbarDuration.Long)
        } else {
            Logger.e(tag, error)
        }
    }
}
