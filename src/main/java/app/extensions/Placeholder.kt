package app.extensions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import app.ui.extensions.skeleton

/**
 * While [visible], content that hasn't loaded is drawn as the skeleton placeholder, inset by
 * [contentPadding] (written from its callers), in [shape] when one is given (WeekKt's round days).
 */
fun Modifier.placeholder(visible: Boolean, shape: Shape? = null, contentPadding: PaddingValues): Modifier =
    if (shape == null || !visible) skeleton(visible, contentPadding)
    else padding(contentPadding).drawWithContent { drawOutline(shape.createOutline(size, layoutDirection, this), Color.LightGray.copy(alpha = 0.4f)) }
