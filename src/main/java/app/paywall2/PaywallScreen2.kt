/*
 * Lays out the paywall as a scrolling list of sections above a fixed purchase footer, and reports
 * section visibility for the trial variants. The same LazyListState feeds both the list and
 * PaywallComponentVisibilityTracker, so visibility follows scrolling.
 */
package app.paywall2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.billing.Product
import subscription.Product as Purchase
import extensions.paywallBarElevation
import app.ui.extensions.topShadow
import app.layout.scaleWithScreenWidth as interpolateForWidth
import app.paywall3.PaywallComponentVisibilityTracker

/**
 * These variant keys are handed to the visibility tracker.
 */
@JvmField
val TRIAL_VARIANTS: List<String> = listOf(
    "trialpaywall_socialproof",
    "trialpaywall_valueprop",
    "trialpaywall_coursecatalog",
    "trialpaywall_plancomparison"
)

@Composable
fun PaywallContent(
    paywallState: Product.Subscribed?,
    product: Product?,
    variantIndex: Int,
    isTrial: Boolean,
    onClickClose: () -> Unit,
    openWebLink: (String) -> Unit,
    onPurchase: (Purchase) -> Unit,
) {
    val listState = rememberLazyListState()
    // Horizontal padding is scaled from the configuration over a 600 to 1200 width range onto 24
    // to 88 in steps of 8, with linear easing.
    val horizontalPadding = interpolateForWidth(
        LocalConfiguration.current,
        600..1200,
        24..88 step 8,
        LinearEasing
    )
    val theme = MaterialTheme.colorScheme
    // Container width is in pixels and is converted to dp with the current density.
    val screenWidth = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.width.toDp() }

    Column {
        // Weight 1f gives the list all the height left after the footer, so the footer stays at
        // the bottom while the list scrolls.
        LazyColumn(modifier = Modifier.weight(1f), state = listState) {
            paywallItems(
                isTrial,
                onClickClose,
                horizontalPadding,
                screenWidth,
                paywallState,
                48.dp,
                theme,
                variantIndex,
                product,
                openWebLink
            )
        }

        Surface(
            modifier = Modifier.topShadow(4f),
            tonalElevation = Dp(paywallBarElevation)
        ) {
            PurchaseFooter(paywallState, product, onPurchase)
        }
    }
    PaywallComponentVisibilityTracker(listState, TRIAL_VARIANTS)
}
