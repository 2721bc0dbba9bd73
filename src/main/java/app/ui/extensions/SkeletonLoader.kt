package app.ui.extensions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Placeholder drawing for content that hasn't loaded. */
object SkeletonLoader {
    /** [modifier] with a grey rounded placeholder behind it while [visible]. */
    fun skeletonLoader(modifier: Modifier, visible: Boolean): Modifier =
        if (visible) modifier.background(Color.LightGray.copy(alpha = 0.4f), RoundedCornerShape(12.dp)) else modifier
}

/** This modifier inset by [contentPadding], drawn as the skeleton placeholder while [visible]. */
fun Modifier.skeleton(visible: Boolean, contentPadding: PaddingValues): Modifier =
    SkeletonLoader.skeletonLoader(padding(contentPadding), visible)
