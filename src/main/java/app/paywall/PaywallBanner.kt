package app.paywall

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The settings screen's sale banner. Which sale (if any) it shows is PaywallBannerViewModel's
 * bannerType, and that view model is not in the build (ContentAccessManager, Pricing and the offer
 * types are in no file): with no banner type there is no sale to show, so nothing is drawn and
 * [onClick] is never called.
 */
@Composable
fun PaywallBanner(onClick: () -> Unit, modifier: Modifier = Modifier) {
}
