/*
 * Wraps a PaywallBackground, padded and given customSemantics, in a lambda for LazyList items, so
 * callers can hand it straight to item().
 */
package app.paywall2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.extensions.customSemantics

fun statusItemContent(horizontalPadding: Dp, verticalPadding: Dp): @Composable LazyItemScope.() -> Unit = {
    PaywallBackground(
        Modifier.customSemantics { }.padding(horizontal = horizontalPadding, vertical = verticalPadding)
    )
}
