/*
 * Bundles four Compose states for a streak celebration so the animation can be passed around as
 * one value, with readers seeing each update through the states.
 */
package app.battery.ui

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.State

data class StreakCelebrationAnimationValues(
    val animationComplete: State<Boolean>,
    val bannerAlpha: FloatState,
    val bannerExpandPercent: FloatState,
    val textAlpha: FloatState,
)
