package endstate

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import app.ui.components.DialogTextButton
import app.ui.components.UiText

/**
 * Submit button shown in the animated confirm slot of the rating dialog.
 *
 * @param context The context providing access to app resources.
 * @param onDismiss The callback to be invoked when the dialog is dismissed.
 * @param ratingCountState The state holding the current rating.
 * @param onRatingSubmitted A callback triggered when the user submits the dialog.
 */

class RateDialogAnimated(
    private val onRatingSubmitted: () -> Unit,
    private val context: Context,
    private val onDismiss: () -> Unit,
    private val ratingCountState: MutableIntState,
) {
    /**
     * Renders the submit button; the submit action is rebuilt only when its keys change.
     */
    @Composable
    operator fun invoke() {
        DialogTextButton(
            UiText.Resource(2131886886),
            remember(onRatingSubmitted, context, onDismiss) {
                RateDialogSubmitAction(onRatingSubmitted, context, onDismiss, ratingCountState)
            },
        )
    }
}
