package settings

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.settings.layout.SettingsPageScope
import app.theme.TypographyDefaults
import loading.LoadingState

/**
 * A settings page whose content is drawn in every state (it shows its own placeholders): a top
 * bar with a close button ([onDismiss]) and the title; when [loadingState] failed, an error line
 * with help and contact buttons above the content.
 */
@Composable
fun SettingsPageWithLoadErrors(
    title: String,
    loadingState: LoadingState<*, *>,
    onDismiss: () -> Unit,
    onHelp: () -> Unit,
    onContact: () -> Unit,
    content: @Composable SettingsPageScope.() -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onDismiss) { Icon(Icons.Rounded.Close, contentDescription = null) }
            Text(title, style = TypographyDefaults.localTextStyles.current.headerSmall, modifier = Modifier.padding(horizontal = 12.dp))
        }
        if (loadingState is LoadingState.Failed) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.offline_unable_to_connect), Modifier.weight(1f))
                TextButton(onClick = onHelp) { Text(stringResource(R.string.help)) }
                TextButton(onClick = onContact) { Text(stringResource(R.string.retry)) }
            }
        }
        Column(Modifier.fillMaxSize()) { SettingsPageScope(this).content() }
    }
}

/**
 * The page's action button, at the bottom of the page while [visible]; [scrollState] is the page's
 * scroll (the button stays put while the page scrolls), [showInfoIcon] draws no icon here.
 */
@Composable
fun AlertBanner(
    scrollState: ScrollState,
    visible: Boolean,
    showInfoIcon: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    text: String,
    surfaceDefaults: ButtonColors,
) {
    if (!visible) return
    Button(onClick = onClick, enabled = enabled, colors = surfaceDefaults, modifier = modifier.fillMaxWidth().padding(24.dp)) {
        Text(text)
    }
}
