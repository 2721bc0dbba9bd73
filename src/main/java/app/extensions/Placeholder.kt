package app.extensions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui.extensions.skeleton

/**
 * While [visible], content that hasn't loaded is drawn as the skeleton placeholder, inset by
 * [contentPadding] (written from its callers; the skeleton keeps its own shape, [shape] unused).
 */
fun Modifier.placeholder(visible: Boolean, shape: Shape? = null, contentPadding: PaddingValues): Modifier =
    skeleton(visible, contentPadding)
