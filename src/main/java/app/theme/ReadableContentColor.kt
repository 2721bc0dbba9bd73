package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Written from its caller (app.ui.components.Notice): the content colour that stays readable on
 * the given background, black on a light one and white on a dark one (as ColorScale.safeColorAt).
 */
fun readableContentColor(background: Color): Color =
    if (ThemeColors.isLightColor(background)) Color.Black else Color.White
