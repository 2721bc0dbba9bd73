/*
 * Lays out the paywall as a scrolling list, with a purchase bar that slides up from the bottom
 * once a condition derived from the scroll state holds. Padding scales with the screen width and
 * feeds both the list items and the bar. The list content lambda is remembered and rebuilt only
 * when one of its inputs changes. The same list state also drives visibility tracking for the four
 * named sections.
 */
package app.paywall2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.billing.Product as PaywallProducts
import subscription.Product as PurchaseOption
import app.design.ContentWidth
import app.design.contentWidth
import app.paywall3.PaywallComponentVisibilityTracker
import app.responsive.screenWidthLerp

/**
 * Integer division 1000 / 1000 gives 1, so the value is 1 × 88f = 88f.
 */
val cntWidth = 1000 / 1000 * 88f

val sectionKeys = listOf(
    "maturepaywall_socialproof",
    "maturepaywall_valueprop",
    "maturepaywall_coursecatalog",
    "maturepaywall_plancomparison"
)

/**
 * Background precedes padding, so the colour also covers the padded margin, and the width limit
 * applies to the content inside that padding.
 */
fun cardStyle(
    cw: Float,
    dp: Float,
    bg: Color
): Modifier = Modifier
    .fillMaxWidth()
    .background(bg, RectangleShape)
    .padding(cw.dp, dp.dp)
    .contentWidth(ContentWidth.Standard)

@Composable
fun BoxScope.AnimatedPanel(
    padding: Float,
    show: Boolean,
    onClick: () -> Unit
) {
    // Each slide lambda returns the full height, so the panel moves by its whole height: it enters
    // from below the bottom edge and leaves the same way.
    AnimatedVisibility(
        visible = show,
        modifier = Modifier.align(Alignment.BottomCenter),
        enter = slideInVertically { it },
        exit = slideOutVertically { it },
        content = PurchaseBarContent(onClick, padding)
    )
}

/**
 * PaywallProducts and PurchaseOption here are import aliases for two Product types, not the
 * app.billing classes of the same names used elsewhere in this package.
 */
@Composable
fun PaywallScreen(
    paywallState: PaywallProducts?,
    comboPlanIndex: Int,
    plansOrYammie: Boolean,
    onClickClose: () -> Unit,
    openWebLink: (String) -> Unit,
    onPurchase: (PurchaseOption) -> Unit
) {
    val listState = rememberLazyListState()

    Box(Modifier.background(MaterialTheme.colorScheme.background, RectangleShape)) {
        // horizontal padding follows the screen width
        val horizontalPadding = screenWidthLerp(
            LocalConfiguration.current,
            600..1200,
            24..88 step 8,
            LinearEasing
        )
        // Cards use the surface variant while the plain background rows reuse the background, matching the screen
        // backdrop.
        val cardBg = MaterialTheme.colorScheme.surfaceVariant
        val verticalPadding = 48f
        val cardModifier = cardStyle(horizontalPadding, verticalPadding, cardBg)
        val bgModifier = cardStyle(horizontalPadding, verticalPadding, MaterialTheme.colorScheme.background)

        // Every value the builder reads is a remember key, so a changed padding, callback, flag or
        // modifier produces a fresh content lambda.
        LazyColumn(
            state = listState,
            content = remember(
                paywallState,
                horizontalPadding,
                openWebLink,
                comboPlanIndex,
                plansOrYammie,
                onPurchase,
                onClickClose,
                bgModifier,
                cardModifier
            ) {
                PaywallListBuilder(
                    paywallState,
                    horizontalPadding,
                    openWebLink,
                    onPurchase,
                    plansOrYammie,
                    onClickClose,
                    bgModifier,
                    comboPlanIndex,
                    cardModifier
                )
            }
        )
        // derivedStateOf makes showPanel change, and recompose this scope, only when the computed
        // Boolean flips, not on every scroll offset change.
        val showPanel by remember { derivedStateOf(PanelVisibility(listState, 0)) }
        AnimatedPanel(
            horizontalPadding,
            showPanel,
            remember(paywallState, onPurchase) { PurchaseClick(paywallState, onPurchase) }
        )
    }
    // This is called after the Box with the same list state, so it observes the list that the
    // screen scrolls.
    PaywallComponentVisibilityTracker(listState, sectionKeys)
}
