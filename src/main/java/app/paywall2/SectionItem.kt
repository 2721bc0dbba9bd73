/*
 * Places the premium level-up section in a list, padding it only vertically and passing the second
 * float and the integer through unchanged.
 */
package app.paywall2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SectionItem(
    val padding: Float,
    val ef: Float,
    val it: Int,

    ) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        LevelUpWithPremiumSection(
            Modifier.padding(vertical = padding.dp),
            ef,
            it
        )
    }
}
