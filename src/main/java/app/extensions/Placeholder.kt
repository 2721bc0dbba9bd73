package app.extensions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui.extensions.SkeletonLoader

/**
 * While [visible], content that hasn't loaded is drawn as the skeleton placeholder, inset by
 * [contentPadding] (written from its callers; [shape] is the skeleton's own when null).
 */
fun Modifier.placeholder(visible: Boolean, shape: Shape?, contentPadding: PaddingValues): Modifier =
    SkeletonLoader.skeletonLoader(padding(contentPadding), visible)
