/*
 * Renders the email settings screen. EmailSettingsScreen collects the view model's emailData flow
 * and passes it to EmailSettingsPage, together with navigation and refresh callables. The page
 * wraps its content in SettingsPageWithLoadErrors and passes email data down only from a loaded
 * state, so EmailSettingsContent gets null for every other state. With null, the content shows a
 * skeleton primary section and leaves out the other-addresses section. Each EmailSection shows a
 * header and one ScreenScaffold per address, each backed by a remembered TextFieldState.
 */
package ui.settings.email

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.api.adapters.ActiveUser
import app.endstate2.EndstateDimens
import app.ui.extensions.maxContentWidth
import app.navigation.Navigator
import app.navigation.destinations.EmailSettingsScreenDestination
import app.settings.state.SettingsError
import app.theme.TypographyDefaults
import app.ui.components.ScreenScaffold
import app.ui.components.TextFieldState
import app.ui.extensions.CompositionLocals
import app.ui.extensions.SkeletonLoader
import loading.LoadingState
import settings.SettingsPageWithLoadErrors
import org.jalmeza.android.R

/**
 * Upper bound on the content column's width, applied through maxContentWidth in
 * EmailSettingsContent.
 */
private val contentMaxWidth = EndstateDimens.contentHeight

@Composable
fun EmailSettingsScreen(navigator: Navigator, viewModel: EmailSettingsViewModel = hiltViewModel()) {
    CompositionLocals.provideScreenTracking(EmailSettingsScreenDestination) {
        // Each new emission of the StateFlow recomposes this block, so the page always reflects
        // the latest loading state.
        val emailData by viewModel.emailData.collectAsState()
        EmailSettingsPage(
            emailData,
            NavigatorCloseAction(navigator),
            NavigatorDismissAction(navigator),
            AccountRefreshAction(viewModel),
        )
        // Runs after EmailSettingsPage is emitted, on each composition of this tracking block.
        CompositionLocals.LocalScreenLoadTracer.current.onLoaded()
    }
}

@Composable
fun EmailSettingsPage(
    state: LoadingState<EmailSettingsViewModel.EmailData, SettingsError>,
    onBack: () -> Unit,
    onDismiss: () -> Unit,
    onRefresh: () -> Unit
) {
    val title = stringResource(R.string.settings_email)
    SettingsPageWithLoadErrors(title, state, onBack, onDismiss, onRefresh) {
        // Only a loaded state carries email data; otherwise the content shows its loading placeholder.
        val data = (state as? LoadingState.Loaded<*, *>)?.value as EmailSettingsViewModel.EmailData?
        EmailSettingsContent(
            data,
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 8.dp),
        )
    }
}

@Composable
fun EmailSettingsContent(accountData: EmailSettingsViewModel.EmailData?, modifier: Modifier) {
    // True for any state other than Loaded, because only a loaded state produces non-null data.
    val isLoading by rememberUpdatedState(accountData == null)
    val otherEmails: List<ActiveUser.EmailAddress>? = accountData?.otherEmails
    Column(
        modifier = modifier.wrapContentWidth(Alignment.CenterHorizontally).maxContentWidth(contentMaxWidth),
        verticalArrangement = Arrangement.spacedBy(32.dp),
    ) {
        val title = stringResource(R.string.account_email)
        // Keyed on the primary address, so the one-element list is rebuilt only when that address
        // changes. While loading it is empty, and the section shows just its title.
        val primaryEmails = remember(accountData?.primaryEmail) {
            accountData?.let { listOf(it.primaryEmail) } ?: emptyList()
        }
        val sectionModifier = Modifier.fillMaxWidth()
        EmailSection(
            title,
            primaryEmails,
            SkeletonLoader.skeletonLoader(
                if (isLoading) sectionModifier.defaultMinSize(minHeight = 80.dp) else sectionModifier,
                isLoading,
            ),
        )
        // Null while loading and empty when the account has no non-primary addresses; in both
        // cases the divider and the section are skipped.
        if (otherEmails != null && !otherEmails.isEmpty()) {
            HorizontalDivider(Modifier.fillMaxWidth())
            EmailSection(stringResource(R.string.other_emails), otherEmails, Modifier.fillMaxWidth())
        }
    }
}

@Composable
fun EmailSection(title: String, items: List<ActiveUser.EmailAddress>, modifier: Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(title, style = TypographyDefaults.localTextStyles.current.headerSmall)
        val size = items.size
        for (index in 0 until size) {
            val emailAddress = items[index]
            // Keyed on the address, so each field keeps its state across recompositions until its
            // address value changes.
            val state = remember(emailAddress) { TextFieldState(emailAddress.email) }
            ScreenScaffold(state, "", Modifier.fillMaxWidth(), false, true)
        }
    }
}
