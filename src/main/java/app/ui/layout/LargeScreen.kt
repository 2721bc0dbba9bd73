package app.ui.layout

import android.content.res.Configuration
import device.isCompact

/**
 * Written from its caller (onboarding's AnswerCard, which pads a tile more on large screens): a
 * window wider than the compact width class (device.isCompact).
 */
fun isLargeScreen(configuration: Configuration): Boolean = !isCompact(configuration)
