package device

import android.content.res.Configuration

/**
 * Written from its callers (the end state's streak page, StreakMessages): whether the window is of
 * the compact width class (under 600 dp wide), as ComposeHelper.isCompact reads it in composables.
 */
fun isCompact(configuration: Configuration): Boolean = configuration.screenWidthDp < 600

/** Written from its caller (endstate.XpProgressViews): whether the window is of the compact height class (under 480 dp high). */
fun isCompactHeight(configuration: Configuration): Boolean = configuration.screenHeightDp < 480
