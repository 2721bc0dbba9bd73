/*
 * Lazy-list item content that renders Header with the given modifier, the fixed value 24 and the
 * courses count.
 */
package app.paywall2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class HeaderItem(
    private val modifier: Modifier,
    private val courses: Int
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        Header(modifier, 24, courses)
    }
}
