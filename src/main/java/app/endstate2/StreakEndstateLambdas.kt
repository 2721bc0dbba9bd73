/*
 * Holds a stored composable lambda that renders StreakFriendsContent when invoked.
 */
package app.endstate2

import androidx.compose.runtime.Composable

private object StreakEndstateLambdas {
    val endstateContent = @Composable { StreakFriendsContent() }
}
