/*
 * Renders the account settings screen from a loading state. SettingsPage takes the given view
 * model, or a Hilt one when none is passed, and runs AccountScreenContent under screen tracking.
 * AccountSettingsPage wraps the content in a page that handles load errors, and turns the
 * LoadingState into a skeleton flag plus nullable state. AccountSettings stacks three sections
 * with dividers in a scrolling column. Each section shows skeleton placeholders while the flag is
 * set.
 */
package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.navigation.Navigator
import app.navigation.destinations.AccountSettingsScreenDestination
import loading.LoadingState
import app.ui.extensions.provideScreenTracking
import app.ui.extensions.skeleton
import settings.SettingsPageWithLoadErrors
import settings.SettingsText

/**
 * Horizontal-only inset shared by every section's skeleton, so the placeholders line up with the
 * 16dp content edges.
 */
val screenPadding = PaddingValues(horizontal = 16.dp)

/**
 * Account settings screen backed by [viewModel].
 */
@Composable
fun SettingsPage(
    navigator: Navigator,
    viewModel: AccountSettingsViewModel? = null,
) {
    provideScreenTracking(AccountSettingsScreenDestination) {
        // hiltViewModel is only called when no viewModel argument was passed, so a supplied
        // instance always takes precedence.
        AccountScreenContent(viewModel ?: hiltViewModel(), navigator)
    }
}

@Composable
fun AccountSettingsPage(
    loadResult: LoadingState<AccountSettingsViewModel.State, *>,
    onSettings: () -> Unit,
    onBlocked: () -> Unit,
    onHelp: () -> Unit,
    onOther: () -> Unit,
    onNewServers: () -> Unit,
    onOpenServers: () -> Unit,
    onCopyUrl: () -> Unit,
    onReload: () -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit
) {
    SettingsPageWithLoadErrors(
        title = stringResource(R.string.account_settings),
        loadingState = loadResult,
        onDismiss = onSettings,
        onHelp = onBack,
        onContact = onClose
    ) {
        // Every state except Loaded sets the skeleton flag and yields a null value, so the
        // sections draw placeholders with empty subtitles while loading or after an error.
        AccountSettings(
            loadResult !is LoadingState.Loaded,
            (loadResult as? LoadingState.Loaded<AccountSettingsViewModel.State, *>)?.value,
            onBlocked,
            onHelp,
            onOther,
            onNewServers,
            onOpenServers,
            onCopyUrl,
            onReload
        )
    }
}

@Composable
fun SwitchSection(enabled: Boolean, onSettings: () -> Unit, onBlocked: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier.skeleton(enabled, contentPadding = screenPadding)) {
        SettingsText(stringResource(R.string.live), onClick = onBlocked)
        SettingsText(stringResource(R.string.power), onClick = onSettings)
    }
}

@Composable
fun CountSection(enabled: Boolean, count: AccountSettingsViewModel.State?, onSettings: () -> Unit, onBlocked: () -> Unit, onHelp: () -> Unit, modifier: Modifier = Modifier) {
    // Shows the item count when there is more than one item, otherwise the single item's name
    val subtitle = if (count == null) {
        // A null state, before loading completes, leaves the first row without a subtitle.
        null
    } else if (count.itemCount > 1) {
        // With itemCount 3 this formats the items_count string with 3, while an itemCount of 1 or
        // 0 falls through to itemName.
        stringResource(R.string.items_count, count.itemCount)
    } else {
        count.itemName
    }
    Column(modifier = modifier.skeleton(enabled, contentPadding = screenPadding)) {
        SettingsText(stringResource(R.string.game), subtitle = subtitle, onClick = onSettings)
        SettingsText(stringResource(R.string.settings), onClick = onBlocked)
        SettingsText(stringResource(R.string.help), onClick = onHelp)
    }
}

@Composable
fun LinkSection(enabled: Boolean, link: AccountSettingsViewModel.State?, onSettings: () -> Unit, onOpenServers: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier.skeleton(enabled, contentPadding = screenPadding)) {
        SettingsText(stringResource(R.string.system), subtitle = link?.description, onClick = onSettings)
        // The number is turned into text only when both the state and the number are present;
        // otherwise the row has no subtitle.
        SettingsText(stringResource(R.string.links), subtitle = link?.number?.toString(), onClick = onOpenServers)
    }
}

@Composable
fun AccountSettings(enabled: Boolean, state: AccountSettingsViewModel.State?, onSettings: () -> Unit, onBlocked: () -> Unit, onHelp: () -> Unit, onOther: () -> Unit, onCopy: () -> Unit,
    onReload: () -> Unit, onBack: () -> Unit, modifier: Modifier = Modifier) {
    // Scrolling keeps every section reachable on short screens, and rememberScrollState keeps the
    // position across recompositions.
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = 8.dp)
    ) {
        LinkSection(enabled, state, onSettings, onBlocked)
        HorizontalDivider(Modifier.padding(16.dp))
        CountSection(enabled, state, onHelp, onOther, onCopy)
        HorizontalDivider(Modifier.padding(16.dp))
        SwitchSection(enabled, onReload, onBack)
    }
}
