package onboarding

import androidx.compose.material3.SnackbarHostState
import app.nux.NuxPage
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

/**
 * Click handler for a question's answers: records analytics, passes the answer on and clears any
 * visible snackbar.
 */
class AnswerClickHandler(
    private val source: NuxPage.Question,
    private val callback: (Map<String, String>) -> Unit,
    private val extras: Map<String, String>,
    private val dialogState: SnackbarHostState,
) : (NuxPage.Question.Answer) -> Unit {
    override fun invoke(answer: NuxPage.Question.Answer) {
        val option = source.option
        // As TargetTrackAction records a target (kept out: its target is a lesson step's), the answer's value.
        AnalyticsProviderHub.trackAction("clicked_${option.label}") { put("target", answer.value) }
        // The answer value is added under the option id, so it overrides an entry in extras with
        // the same key.
        callback(extras + (option.id to answer.value))
        // Runs after the callback, so a snackbar shown earlier is cleared once the answer has been
        // passed on.
        dialogState.currentSnackbarData?.dismiss()
    }
}
