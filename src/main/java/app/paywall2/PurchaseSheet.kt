/*
 * Renders the paywall sheet: a scrolling area that animates between view modes, above a fixed
 * bottom bar with the purchase button. The plan comes from the offer's plan updates, seeded with
 * its cached plan, and it sets both the trial days and the default selection. currentPage is
 * shared state. The back handler and the button action both get it, and the header, the close
 * button and the page content all read it.
 */
package app.paywall2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing.Product as PurchaseOffer
import subscription.Product as PurchasePlan
import app.ui.components.Button as AppButton
import app.button.ButtonStyle
import app.layout.scaleWithScreenWidth
import app.ui.PaywallBackground
import app.ui.modifiers.elevationShadow
import app.ui.paywallBackground

@Composable
fun PurchaseSheet(
    purchase: PurchaseOffer?,
    showPurchaseSheet: Boolean,
    onClickClose: () -> Unit,
    openWebLink: (String) -> Unit,
    onPurchase: (PurchasePlan) -> Unit
) {
    // The horizontal padding depends on screen width, with widths 600..1200 and padding values 24,
    // 32 … 88. Both the content and the bottom bar use it, so their edges line up.
    val horizontalPadding = scaleWithScreenWidth(
        LocalConfiguration.current,
        600..1200,
        24..88 step 8,
        LinearEasing
    )
    val verticalPadding = 48.dp
    // With no offer there are no updates to collect, so plan stays null.
    val planState = if (purchase != null) {
        purchase.planUpdates().collectAsState(purchase.cachedPlan())
    } else {
        null
    }
    val plan = planState?.value
    // Keyed on the offer and the plan. A new plan from updates resets the selection to that plan,
    // or to the offer's default plan when plan is null.
    val selectedPlan = remember(purchase, plan) {
        mutableStateOf<PurchasePlan?>(plan ?: purchase?.defaultPlan)
    }
    val currentPage = remember { mutableStateOf(ViewMode.ComparisonTable) }

    // Only free trials carry trial days. Any other plan counts as 0, which also selects the
    // no-trial button text.
    val trialDays = (plan as? PurchasePlan.FreeTrial)?.trialDays ?: 0
    val scrollState = rememberScrollState()
    val onBack = remember(trialDays) { CycleViewStateAction(trialDays, currentPage) }
    // Back is intercepted only away from the comparison table; on that page the system back action
    // proceeds as usual.
    BackHandler(currentPage.value != ViewMode.ComparisonTable, onBack)

    Column(modifier = Modifier.paywallBackground(PaywallBackground())) {
        Column(modifier = Modifier.weight(1f).statusBarsPadding()) {
            // This condition is the exact negation of the close button's condition below, so only
            // one of the two views given onClickClose is visible at a time.
            AnimatedVisibility(
                visible = !showPurchaseSheet || currentPage.value != ViewMode.ComparisonTable,
                content = sheetHeaderContent(onClickClose)
            )
            val contentModifier = Modifier
                .verticalScroll(scrollState)
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
            AnimatedContent(
                targetState = currentPage.value,
                content = sheetPageContent(contentModifier, plan, purchase, selectedPlan, openWebLink)
            )
        }
        // The bottom bar casts a shadow while the content above can still scroll
        val shadowElevation = animateDpAsState(
            if (scrollState.canScrollForward) 4.dp else 0.dp,
            label = "shadowElevation"
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .elevationShadow(shadowElevation.value)
                .padding(start = horizontalPadding, top = 20.dp, end = horizontalPadding, bottom = 16.dp)
                .navigationBarsPadding()
        ) {
            AnimatedVisibility(
                visible = currentPage.value == ViewMode.ComparisonTable && showPurchaseSheet,
                content = animatedCreditsContent(onClickClose)
            )
            // Only 0, 7 and 30 days have their own text; a 14-day trial, for example, uses the
            // else text.
            val buttonText = when (trialDays) {
                0 -> stringResource(2131886794)
                7 -> stringResource(2131886779)
                30 -> stringResource(2131886776)
                else -> stringResource(2131886778)
            }
            // Rebuilt whenever trial days, plan, selection or onPurchase change, so the action
            // always acts on the current values.
            val onClick = remember(trialDays, plan, selectedPlan, onPurchase) {
                ViewCycleAction(trialDays, plan, onPurchase, currentPage, selectedPlan)
            }
            AppButton(buttonText, ButtonStyle.Primary, onClick, Modifier.fillMaxWidth())
        }
    }
}
