package settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.CircularProgressIndicator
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
import app.theme.TypographyDefaults
import loading.LoadingState

/**
 * A settings page: a top bar with the title (and a back button when [showBackButton]), then the
 * content once [loadingState] has loaded; a spinner while it loads, and a retry button when it
 * failed.
 */
@Composable
fun SettingsPageWithLoading(
    title: String,
    loadingState: LoadingState<*, *>,
    showBackButton: Boolean,
    onRetry: () -> Unit,
    onBackClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showBackButton) {
                IconButton(onClick = onBackClick) {
                    Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null)
                }
            }
            Text(title, style = TypographyDefaults.localTextStyles.current.headerSmall, modifier = Modifier.padding(horizontal = 12.dp))
        }
        when (loadingState) {
            is LoadingState.Loaded -> content()
            is LoadingState.Failed -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(stringResource(R.string.offline_unable_to_connect))
                TextButton(onClick = onRetry) { Text(stringResource(R.string.retry)) }
            }
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}

/**
 * A settings page whose content is drawn in every state (it shows its own placeholders): a top
 * bar with a back button ([onNavigateUp]) and the title; when [state] failed, an error line with
 * a retry ([onRefresh]) and a dismiss ([onDismissError]) button above the content.
 */
@Composable
fun SettingsPage(
    title: String,
    state: LoadingState<*, *>,
    onRefresh: () -> Unit,
    onDismissError: () -> Unit,
    onNavigateUp: () -> Unit,
    content: @Composable () -> Unit,
) {
    SettingsPage(title = title, onBack = onNavigateUp) {
        if (state is LoadingState.Failed) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.offline_unable_to_connect), Modifier.weight(1f))
                TextButton(onClick = onRefresh) { Text(stringResource(R.string.retry)) }
                IconButton(onClick = onDismissError) { Icon(Icons.Rounded.Close, contentDescription = null) }
            }
        }
        content()
    }
}

/** A settings page: a top bar with a back button ([onBack]) and the title, then the content. */
@Composable
fun SettingsPage(
    title: String,
    onBack: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null)
            }
            Text(title, style = TypographyDefaults.localTextStyles.current.headerSmall, modifier = Modifier.padding(horizontal = 12.dp))
        }
        content()
    }
}
