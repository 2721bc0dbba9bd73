package app.ui.illustration

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import icons.IconScope
import icons.getPaywallPartyPopper

/** The post-checkout celebration: the paywall's party popper (the tree has no other art for it). */
@Composable
fun PostCheckoutIllustration(modifier: Modifier) {
    Image(IconScope.getPaywallPartyPopper, contentDescription = null, modifier = modifier)
}
