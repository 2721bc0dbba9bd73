package app.ui.extensions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Placeholder drawing for content that hasn't loaded. */
object SkeletonLoader {
    /** [modifier] covered by a grey rounded placeholder, in place of its content, while [visible]. */
    fun skeletonLoader(modifier: Modifier, visible: Boolean): Modifier =
        if (visible) modifier.drawWithContent { drawRoundRect(Color.LightGray.copy(alpha = 0.4f), cornerRadius = CornerRadius(12.dp.toPx())) } else modifier
}

/** This modifier inset by [contentPadding], drawn as the skeleton placeholder while [visible]. */
fun Modifier.skeleton(visible: Boolean, contentPadding: PaddingValues): Modifier =
    SkeletonLoader.skeletonLoader(padding(contentPadding), visible)
