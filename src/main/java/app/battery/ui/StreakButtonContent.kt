/*
 * Renders the content inside a streak button's box: the streak counter when a backend streak
 * exists, and a celebration banner at the bottom when the celebration is on and no screenshot is
 * being taken. The counter's text color is provided through LocalContentColor from colors.text.
 * Each conditional part sits in its own replace group so the two branches keep separate
 * composition state.
 */
package app.battery.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.Streak

class StreakButtonContent(
  val backendStreak: Streak?,
  val showCelebration: Boolean,
  val values: StreakCelebrationAnimationValues,
  val nux: MutableIntState,
  val colors: StreakCounterColors,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: BoxScope,
        p2: Composer,
        p3: Int,
    ) {
        val `$this$StreakButton` = p1
        val composer = p2
        var changed = p3
        // When the caller left the scope bits unset, they are filled from composer.changed: 4 when
        // the BoxScope differs from last time, 2 when it is the same.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(`$this$StreakButton`)) 4 else 2
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val streak = this.backendStreak
            val nux = this.nux
            // Distinct keys for the null and non-null case keep their groups apart; the single
            // endReplaceGroup below closes whichever was opened.
            if (streak == null) {
                composer.startReplaceGroup(1580204466)
            } else {
                composer.startReplaceGroup(1580204467)
                CompositionLocalProvider(
                    LocalContentColor provides this.colors.text.value,
                    rememberComposableLambda(1874631255, StreakCounterContent(streak, this.colors, nux), composer),
                    composer,
                    56
                )
            }
            composer.endReplaceGroup()

            // E.g. showCelebration true while screenshotting is true gives false, so the banner is
            // left out of screenshots.
            val shouldShowBanner = this.showCelebration && !this.values.screenshotting.value

            if (shouldShowBanner) {
                composer.startReplaceGroup(1580953303)
                StreakBanner(
                    this.values,
                    nux,
                    with(`$this$StreakButton`) { Modifier.align(Alignment.BottomCenter) }
                        .defaultMinSize(minHeight = 48.dp),
                    composer,
                    48
                )
            } else {
                composer.startReplaceGroup(1575915431)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
