/*
 * Works out pixel positions for leaderboard rows from the current cohort and drives scrolling to
 * the user's row. The cohort sits in Compose state, so every derived map recomputes when it
 * changes. firstRankOffsets places entries by their previous rank and lastRankOffsets by their new
 * rank. Rows past each valid advance or drop-back boundary are pushed down by headerSpacing.
 * centerOnUser reads one of these maps to scroll the list, and animate actions read
 * lastRankOffsets together with the shared tween.
 */
package app.leagues.state

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import app.cohort.ui.RankCard
import app.cohort.ui.badgeSize
import app.league.Cohort
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LeaderboardListState(density: Density, initialCohort: Cohort) {

    private val cohortState = mutableStateOf(initialCohort)
    val cohort: Cohort get() = cohortState.value

    /**
     * Both spacings are whole pixels, rounded from the avatar and badge sizes for the given
     * density.
     */
    val itemSpacing = density.roundToPx(RankCard.avatarSize)
    val headerSpacing = density.roundToPx(badgeSize)

    /**
     * Both branches add 1, so each entry's offset is its index times itemSpacing: the third item
     * gets 2 * itemSpacing. A repeated uuid keeps its last offset.
     */
    val rankOffsets = derivedStateOf {
        var accumulator = 0
        cohort.items
            .associate {
                accumulator += when {
                    accumulator == 0 -> 1
                    else -> 1
                }
                val offset = (accumulator - 1) * (itemSpacing)
                it.uuid to offset
            }
    }

    val currentUser = derivedStateOf {
        cohort.items.find { it.isUser }
    }

    /**
     * Seeds only the first item at 0; entries with no value yet are skipped. Offset is the seed
     * plus itemSpacing * (rank - index - 1), where prevRank wins over rank. Example: index 0 with
     * prevRank 3 gives 2 * itemSpacing before header spacing.
     */
    val firstRankOffsets = derivedStateOf {
        buildMap {
            // Throws on an empty cohort.
            put(cohort.items.first().uuid, 0)
            cohort.items.forEachIndexed { index, cohortEntry ->
                val lastRankOffset = get(cohortEntry.uuid) ?: return@forEachIndexed
                val rank = cohortEntry.prevRank ?: cohortEntry.rank
                var offset = lastRankOffset + (itemSpacing * (rank - index - 1))

                if (cohort.isLastRankToAdvanceValid) {
                    if (rank > cohort.lastRankToAdvance!!) {
                        offset += headerSpacing
                    }
                }

                if (cohort.isFirstRankToDropBackValid) {
                    if (rank >= cohort.firstRankToDropBack!!) {
                        offset += headerSpacing
                    }
                }

                put(cohortEntry.uuid, offset)
            }
        }
    }

    val lastRankOffsets = derivedStateOf {
        buildMap {
            // Seeds the last item at its plain list position. Example: with 10 items and spacing
            // 100, the seed is 900.
            put(cohort.items.last().uuid, 0 + (itemSpacing * cohort.items.lastIndex))
            cohort.items.asReversed().forEachIndexed { index, cohortEntry ->
                val lastRankOffset = get(cohortEntry.uuid) ?: return@forEachIndexed
                val rank = cohortEntry.prevRank ?: cohortEntry.rank
                // This is the entry's own forward index, so the subtraction below uses its current
                // rank minus its previous one. Example: seed 900, rank 10, prevRank 7 gives 900 -
                // 300 = 600.
                val otherIndex = cohort.items.lastIndex - index
                var offset = lastRankOffset - (itemSpacing * (cohort.items[otherIndex].rank - rank))

                if (cohort.isLastRankToAdvanceValid) {
                    if (rank > cohort.lastRankToAdvance!!) {
                        offset += headerSpacing
                    }
                }

                if (cohort.isFirstRankToDropBackValid) {
                    if (rank >= cohort.firstRankToDropBack!!) {
                        offset += headerSpacing
                    }
                }

                put(cohortEntry.uuid, offset)
            }
        }
    }

    /**
     * Each cohort change builds fresh Animatables starting at 0.
     */
    val rowAnimatables = derivedStateOf {
        cohort.items.associate {
            it.uuid to Animatable(0f)
        }
    }

    /**
     * Snaps every row animatable to 0 at once, with no animation.
     */
    suspend fun applyChanges() {
        rowAnimatables.value.forEach { (_, alpha) ->
            alpha.animateTo(0f, animationSpec = snap())
        }
    }

    /**
     * Returns quietly when the cohort has no user row.
     */
    suspend fun centerOnUser(
        scope: CoroutineScope,
        lazyListState: LazyListState,
        listHeight: Int,
        immediate: Boolean,
        firstPass: Boolean,
    ) {
        val currentUser = currentUser.value ?: return
        val firstOffset = if (firstPass) firstRankOffsets.value else lastRankOffsets.value
        // Centres the user's row in the viewport. Example: offset 600, spacing 100, height 800
        // gives 600 + 50 - 400 = 250.
        val position = ((firstOffset[currentUser.uuid] ?: 0) + (itemSpacing / 2)) - (listHeight / 2)

        if (immediate) {
            lazyListState.scrollBy(
                value = (position - lazyListState.firstVisibleItemScrollOffset).toFloat(),
            )
        } else {
            // The animated path launches into scope and returns before the scroll ends, while the
            // immediate path finishes scrolling before returning.
            scope.launch {
                lazyListState.animateScrollBy(
                    value = (position - lazyListState.firstVisibleItemScrollOffset).toFloat(),
                    animationSpec = animationSpec,
                )
            }
        }
    }

    /**
     * Ranks are 1-based. Example: rank 5, spacing 100, header 40, lastRankToAdvance 3 and
     * firstRankToDropBack 5 give 400 + 40 + 40 = 480. Advance uses > and drop-back uses >=.
     */
    fun offsetForRank(rank: Int): Int {
        val index = rank - 1
        var offset = index * itemSpacing
        if (cohort.isLastRankToAdvanceValid) {
            if (rank > cohort.lastRankToAdvance!!) {
                offset += headerSpacing
            }
        }
        if (cohort.isFirstRankToDropBackValid) {
            if (rank >= cohort.firstRankToDropBack!!) {
                offset += headerSpacing
            }
        }
        return offset
    }

    companion object {
        /**
         * Shared by scrolling here and by the user's row animation.
         */
        val animationSpec = tween<Float>(durationMillis = 1500)
    }
}
