package app.design

import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The widest a screen's content is laid out (600dp, the settings screens' maximum content width). */
enum class ContentWidth(val max: Dp) {
    Standard(600.dp),
    /** The onboarding's message under its spinner (NuxRecommendationsContent). */
    Narrow(400.dp),
    /** The onboarding's option lists (NuxRecommendationsContent). */
    Wide(840.dp),
}

fun Modifier.contentWidth(width: ContentWidth): Modifier = widthIn(max = width.max)
