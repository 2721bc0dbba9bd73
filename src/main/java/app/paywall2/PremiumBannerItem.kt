package app.paywall2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * List item that shows the course list section for the given index.
 */
class PremiumBannerItem(val modifier: Modifier, val index: Int) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The second argument is always 0 here; only index and modifier vary between banner items.
        CourseListSectionContent(index, 0, modifier)
    }
}
