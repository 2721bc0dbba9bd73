/*
 * Renders the subscription settings screen from the view model's billing state. The route collects
 * billingState and passes it to a scaffold. The scaffold hands that state, with back and retry
 * callbacks, to SettingsLoadingPage, whose content lambda receives the loaded SubscriptionInfo.
 * The content stacks a status card, a plans section and a manage section in one scrolling column,
 * separated by dividers and each capped at one shared maximum width. User actions only travel
 * upward as callbacks; the only state held here is the scroll position and a remembered
 * status-action wrapper.
 */
package app.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import common.Screen
import common.primaryButtonColors
import app.navigation.destinations.SubscriptionSettingsDestination
import app.settings.state.ErrorKind
import icons.AppIcons
import icons.SettingsFileFolder
import layout.Dimens
import layout.maxWidth
import model.SubscriptionInfo
import app.navigation.Navigator
import org.koin.androidx.compose.koinViewModel
import settings.SettingsLoadingPage
import state.LoadingState
import subscription.SubscriptionPlans
import subscription.SubscriptionSection
import subscription.SubscriptionStatus
import theme.LocalAppShapes
import theme.LocalAppTypography
import theme.gray

/**
 * Width bound given to every section and divider, so on wide screens the content stays at most 600
 * dp wide, centred by the column's horizontal alignment.
 */
private val MAX_CONTENT_WIDTH = 600.dp

@Composable
fun SubscriptionSettingsRoute(
    navigator: Navigator,
    viewModel: SubscriptionSettingsViewModel = koinViewModel()
) {
    Screen(SubscriptionSettingsDestination) {
        // The delegate reads the StateFlow's current value on each recomposition, so the first
        // frame shows whatever the flow already holds.
        val billingState by viewModel.billingState.collectAsState()

        // onBack goes through navigator.navigateUp, returning to the previous destination.
        SubscriptionScaffold(
            state = billingState,
            onBack = { navigator.navigateUp() },
            onChangePlan = {},
            onRefresh = {},
            onAction = { _, _ -> },
            onManage = {},
            onRetry = {}
        )
    }
}

@Composable
private fun SubscriptionScaffold(
    state: LoadingState<SubscriptionInfo, ErrorKind>,
    onBack: () -> Unit,
    onChangePlan: () -> Unit,
    onRefresh: () -> Unit,
    onAction: (SubscriptionSection, SubscriptionInfo.Action) -> Unit,
    onManage: () -> Unit,
    onRetry: () -> Unit
) {
    // SubscriptionContent only gets the unwrapped info passed to this lambda, so it never handles
    // a loading or error state itself.
    SettingsLoadingPage(
        stringResource(2131886592),
        state,
        onBack = onBack,
        onRetry = onRetry
    ) { info ->
        SubscriptionContent(
            info = info,
            onChangePlan = onChangePlan,
            onRefresh = onRefresh,
            onAction = onAction,
            onManage = onManage
        )
    }
}

@Composable
private fun SubscriptionContent(
    info: SubscriptionInfo,
    onChangePlan: () -> Unit,
    onRefresh: () -> Unit,
    onAction: (SubscriptionSection, SubscriptionInfo.Action) -> Unit,
    onManage: () -> Unit
) {
    // Scroll comes before padding, so the insets scroll with the content; the bottom inset adds up
    // to 8 + 32 = 40 dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(36.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Actions from the status card are reported with their section
        val onStatusAction = remember(onAction) {
            { action: SubscriptionInfo.Action -> onAction(SubscriptionSection.Status, action) }
        }
        // Because the wrapper is remembered with onAction as key, the same lambda instance is
        // passed on every recomposition until onAction changes.
        SubscriptionStatus(info, onStatusAction, onRefresh, Modifier.maxWidth(MAX_CONTENT_WIDTH))
        HorizontalDivider(Modifier.maxWidth(MAX_CONTENT_WIDTH))
        // The plans section gets onAction unwrapped, so it must name the section itself with each
        // action it reports.
        SubscriptionPlans(info, Modifier.maxWidth(MAX_CONTENT_WIDTH), onRefresh, onAction, onChangePlan)
        HorizontalDivider(Modifier.maxWidth(MAX_CONTENT_WIDTH))
        ManageSubscriptionSection(onManage = onManage, modifier = Modifier.maxWidth(MAX_CONTENT_WIDTH))
    }
}

@Composable
private fun ManageSubscriptionSection(
    onManage: () -> Unit,
    modifier: Modifier
) {
    // The cap is applied here too, so the section keeps the bound even when a caller passes a
    // plain Modifier.
    Column(
        modifier = modifier.maxWidth(MAX_CONTENT_WIDTH),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        Text(
            text = stringResource(2131886356),
            style = LocalAppTypography.current.display2XLarge,
        )
        // The border is drawn before the padding, so the 24 dp padding lies inside the rounded
        // gray outline.
        Column(
            modifier = Modifier
                .border(2.dp, MaterialTheme.colorScheme.gray.shade(200), LocalAppShapes.current.medium)
                .padding(24.dp)
                .maxWidth(MAX_CONTENT_WIDTH),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Image(imageVector = AppIcons.SettingsFileFolder, contentDescription = null)
            Text(
                text = stringResource(2131886355),
                style = LocalAppTypography.current.bodyMedium,
            )
            // The button sits at least 16 + 24 = 40 dp below the text, since its top padding adds
            // to the column's spacing; align centres it instead of the column's default start
            // alignment.
            Button(
                onClick = onManage,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .defaultMinSize(minHeight = 48.dp)
                    .maxWidth(Dimens.ButtonWidth)
                    .align(Alignment.CenterHorizontally),
                colors = primaryButtonColors()
            ) {
                Text(text = stringResource(R.string.manageSubscription))
            }
        }
    }
}
