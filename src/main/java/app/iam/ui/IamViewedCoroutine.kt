/*
 * Handles the current prompt once. A notification-permission prompt marks push opt-in as prompted,
 * and any non-null prompt sends an iam_viewed analytics event. A null prompt calls dismiss on
 * onMissing instead.
 */
package app.iam.ui

import analytics.extensions.IamViewedEvent
import androidx.compose.runtime.MutableState
import app.prompt.Prompt
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import app.navigation.Navigator

internal suspend fun IamViewedCoroutine(
    viewModel: IamViewModel,
    onMissing: Navigator.MissingCallbackImpl<*>,
    valueState: MutableState<Prompt?>,
) {
    val prompt = valueState.value
    if (prompt != null) {
        viewModel.takeIf { prompt == Prompt.NotificationPermission }?.let {
            it.pushOptInManager.markPrompted()
        }
        AnalyticsProviderHub.track("iam_viewed", IamViewedEvent(prompt))
    } else {
        onMissing.dismiss()
    }
}
