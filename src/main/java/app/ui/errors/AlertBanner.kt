package app.ui.errors

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.settings.state.SettingsError
import loading.LoadingState

/** An alert shown in a banner above a page: its message. */
data class BannerAlert(val message: String)

/** The banner's alert (none when null) and what a tap on it does. */
class AlertBannerState(val alert: BannerAlert?, val onClick: (BannerAlert) -> Unit)

@Composable
fun rememberAlertBannerState(alert: BannerAlert?, onClick: (BannerAlert) -> Unit): AlertBannerState =
    remember(alert, onClick) { AlertBannerState(alert, onClick) }

/** The alert for a failed load (tap to retry); none while it loads or has loaded. */
@Composable
fun rememberErrorAlert(loadState: LoadingState<*, SettingsError>): BannerAlert? {
    val message = stringResource(R.string.offline_unable_to_connect)
    return remember(loadState is LoadingState.Failed, message) {
        if (loadState is LoadingState.Failed) BannerAlert(message) else null
    }
}

/** The page's content under the banner of [state]'s alert, when there is one. */
@Composable
fun AlertBannerScaffold(
    state: AlertBannerState,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier) {
        state.alert?.let { alert ->
            Text(
                text = alert.message,
                color = MaterialTheme.colorScheme.onErrorContainer,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.errorContainer)
                    .clickable { state.onClick(alert) }
                    .padding(16.dp),
            )
        }
        content()
    }
}
