/*
 * Bundles a length, an encouragement string and a Koji animation type into one value.
 */
package app.endstate2

import endstate.EndstateKojiStreakGoal as KojiAnimation

data class Goal(
    val length: Int,
    val encouragement: String,
    val animationType: KojiAnimation.Type,
)
