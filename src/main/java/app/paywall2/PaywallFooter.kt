/*
 * Lazy-list item that stacks a PaywallHero in a Box and, when showPremiumScreen is true, a close
 * button in the Box's top-start corner. The hero receives a section modifier built from
 * scrollOffset, with 64 dp of bottom padding and status-bar padding, and gets the header and body
 * callbacks unchanged.
 */
package app.paywall2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.billing.Products
import app.ui.components.NavButton
import app.ui.components.NavIconType

class PaywallFooter(
    private val products: Products,
    private val scrollOffset: Float,
    private val header: (Any?) -> Unit,
    private val body: (Any?) -> Unit,
    private val showPremiumScreen: Boolean,
    private val onPremiumClick: () -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        Box {
            PaywallHero(
                products,
                paywallSectionModifier(scrollOffset, 0, Color.Transparent)
                    .padding(bottom = 64.dp)
                    .statusBarsPadding(),
                header,
                body
            )

            if (showPremiumScreen) {
                // Status-bar padding keeps the button below the status bar, matching the inset
                // that the hero applies to itself.
                NavButton(
                    modifier = Modifier.align(Alignment.TopStart).statusBarsPadding(),
                    contentDescription = "premium",
                    navIconType = NavIconType.Close,
                    onClick = onPremiumClick
                )
            }
        }
    }
}
