/*
 * Passes the loaded subscription info to SubscriptionSettingsContent, or null whenever the state
 * is anything other than Loaded, and forwards the four callbacks unchanged.
 */
package app.ui.screen

import androidx.compose.runtime.Composable
import app.core.LoadingState
import app.subscription.SubscriptionAction
import app.subscription.SubscriptionInfo
import app.ui.settings.SettingsPageScope

@Composable
internal fun SettingsPageScope.SettingsPageContent(
    state: LoadingState,
    onBack: () -> Unit,
    onManage: () -> Unit,
    onAction: (SubscriptionAction, SubscriptionInfo.Base) -> Unit,
    onRetry: () -> Unit
) {
    SubscriptionSettingsContent(
        subscriptionInfo = (state as? LoadingState.Loaded)?.value,
        onBack, onManage, onAction, onRetry
    )
}
