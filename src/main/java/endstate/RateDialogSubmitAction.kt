package endstate

import android.content.Context
import androidx.compose.runtime.MutableIntState
import app.ui.extensions.rateApp
import app.ui.extensions.sendFeedbackEmail
import org.jalmeza.android.R
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

/**
 * Handles the submission of the rating dialog.
 *
 * This action is triggered when the user submits their rating in the rating dialog.
 * It provides analytics tracking, the feedback e-mail flow for low ratings, and app rating behavior otherwise.
 *
 * @param context The context providing access to app resources.
 * @param onDismiss The callback to be invoked when the dialog is dismissed.
 * @param ratingCountState The state holding the current rating.
 * @param onRatingSubmitted A callback triggered when the user submits their rating.
 */

class RateDialogSubmitAction(
    private val onRatingSubmitted: () -> Unit,
    private val context: Context,
    private val onDismiss: () -> Unit,
    private val ratingCountState: MutableIntState
) : () -> Unit {
    /**
     * onRatingSubmitted runs before any branch, so it is called for every rating, low or high.
     */
    override operator fun invoke() {
        onRatingSubmitted()
        // The rating is read at click time. The button is shown only above 0, so it is 1 to 5
        // here.
        val rating = ratingCountState.intValue
        // Ratings 1 to 4 open a feedback e-mail; only 5 goes to the store rating flow.
        if (rating < 5) {
            AnalyticsProviderHub.trackAction("rate_dialog_feedback", null)
            val subject = context.getString(R.string.rate_us_send_feedback_subject)
            context.sendFeedbackEmail(
                subject,
                "feedback@support.example",
                context.getString(2131886323),
                context.getString(2131886322)
            )
        } else {
            // The rating flow is launched before the analytics event is tracked.
            context.rateApp()
            AnalyticsProviderHub.trackAction("rate_dialog_yes", null)
        }
        // Dismiss always runs last on both paths, after the external screen has been started.
        onDismiss()
    }
}
