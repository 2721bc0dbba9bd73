/*
 * Adapts a no-argument callback into an ErrorState handler that ignores the error.
 */
package app.notifications

import app.ui.errors.ErrorState

internal class DismissAction(
    private val onDismiss: () -> Unit
) : (ErrorState) -> Unit {
    override fun invoke(
        p1: ErrorState
    ) = onDismiss()
}
