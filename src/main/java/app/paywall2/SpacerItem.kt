/*
 * Lazy-list item that draws a SectionDivider whose modifier comes from paywallSectionModifier
 * called with x, 40 and the theme's surfaceVariant colour.
 */
package app.paywall2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

class SpacerItem(private val x: Float) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        SectionDivider(paywallSectionModifier(x, 40, MaterialTheme.colorScheme.surfaceVariant))
    }
}
