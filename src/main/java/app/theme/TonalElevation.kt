package app.theme

import androidx.compose.ui.unit.Dp

/**
 * Written from its caller (CourseCard): the tonal elevation of a surface lifted [offset] over its
 * shadow, the same height.
 */
fun tonalElevation(offset: Dp): Dp = offset
