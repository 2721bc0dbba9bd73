/*
 * Shows the paywall header as one list item, using the first value as horizontal padding and the
 * second as vertical padding.
 */
package app.paywall2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SpacerItem2(val padding: Float, val ef: Float) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        PaywallHeader(Modifier.padding(padding.dp, ef.dp))
    }
}
