/*
 * Waits 400 ms, then shows the streak and sets the scroll target to data.targetCount(), and after
 * another 2100 ms publishes data.items() into animationValues.
 */
package app.endstate2

import app.state.Streak
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun StreakAnimationEffect(
    visibleState: MutableState<Boolean>,
    scrollState: MutableIntState,
    data: Streak,
    animationValues: MutableState<List<Streak.Day>>,
) {
    delay(400L)
    visibleState.value = true
    scrollState.intValue = data.targetCount()
    delay(2100L)
    animationValues.value = data.items()
}
