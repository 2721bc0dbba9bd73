package app.layout

import android.content.res.Configuration
import androidx.compose.animation.core.Easing
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.responsive.screenWidthLerp

/** [screenWidthLerp] as a size. */
fun scaleWithScreenWidth(configuration: Configuration, widths: IntRange, values: IntProgression, easing: Easing): Dp =
    screenWidthLerp(configuration, widths, values, easing).dp
