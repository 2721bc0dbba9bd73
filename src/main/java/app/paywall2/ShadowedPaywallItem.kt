/*
 * Content for an animated-visibility block: a shadowed Surface with the app's bar shape, at least
 * ctaBarHeight tall, holding PaywallBarContent with the click handler and offset.
 */
package app.paywall2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.barShadowElevation
import app.theme.LocalAppShapes

class ShadowedPaywallItem(
    private val onClick: () -> Unit,
    private val offset: Float
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        Surface(
            modifier = Modifier.defaultMinSize(minHeight = ctaBarHeight),
            shape = LocalAppShapes.current.barShape,
            shadowElevation = barShadowElevation
        ) {
            PaywallBarContent(onClick, offset)
        }
    }
}
