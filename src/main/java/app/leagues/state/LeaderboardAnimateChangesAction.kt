/*
 * Animates one leaderboard row's vertical offset back to zero. The user's own row eases with the
 * shared 1500 ms tween. Any other row is held while polling the user's row position, then springs
 * home.
 */
package app.leagues.state

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import app.league.CohortEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class LeaderboardAnimateChangesAction(
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val cohortId: String,
    private val cohort: CohortEntry,
    private val listState: LeaderboardListState,
    private val rankOffsetAnimatable: Animatable<Float, AnimationVector1D>,
) {

    suspend fun CoroutineScope.animate() {
        when {
            // A row already at rest needs no animation.
            offsetAnimatable.value == 0f -> Unit
            cohortId == cohort.uuid -> {
                offsetAnimatable.animateTo(0f, animationSpec = LeaderboardListState.animationSpec)
            }
            else -> {
                // Despite their names, both values are pixel offsets from lastRankOffsets, and
                // cohortId must be a key there or this throws.
                val currentRank = listState.lastRankOffsets.value[cohortId]!!
                val startRank = listState.lastRankOffsets.value[cohort.uuid] ?: 0

                // Keep this row in place until the user's row has moved past it.
                while (isActive) {
                    val offsetPos = currentRank + offsetAnimatable.value
                    val userPos = startRank + rankOffsetAnimatable.value
                    val halfSpacing = listState.itemSpacing / 2
                    // Example: spacing 100 gives halfSpacing 50; with currentRank 300 and
                    // startRank 100, movingUp holds while 100 plus the user's offset minus 50
                    // exceeds 300 plus this row's offset.
                    val movingUp = userPos - halfSpacing > offsetPos && startRank < currentRank
                    val movingDown = userPos + halfSpacing < offsetPos && startRank > currentRank

                    if (!movingUp && !movingDown) {
                        offsetAnimatable.animateTo(
                            targetValue = 0f,
                            animationSpec = spring(stiffness = 200f),
                        )
                        return
                    }
                    // Polls roughly once per 60 Hz frame until the cancelled scope ends the loop.
                    delay(16)
                }
            }
        }
    }
}
