package app.util

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Written from its callers (CourseCard, the course status pill): a course is complete once its
 * percentComplete reaches 100.
 */
fun isComplete(percentComplete: Int): Boolean = percentComplete >= 100

/** The border a card on an offset shadow draws with: [width] dp of [color]. */
fun offsetShadowColor(color: Color, width: Int): BorderStroke = BorderStroke(width.dp, color)
