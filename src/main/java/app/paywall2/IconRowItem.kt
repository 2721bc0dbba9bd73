/*
 * Draws one course list section entry on a rectangular background taken from the colour scheme,
 * with padding inside that background.
 */
package app.paywall2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

class IconRowItem(
    val paywallColors: ColorScheme,
    val padding: Float,
    val ef: Float,
    val it: Int,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Background comes before padding, so the colour also fills the padded area. The two
        // padding values are horizontal, then vertical.
        CourseListSectionContent(
            it, 0, modifier = Modifier
                .background(paywallColors.r, RectangleShape)
                .padding(padding.dp, ef.dp)
        )
    }

}
