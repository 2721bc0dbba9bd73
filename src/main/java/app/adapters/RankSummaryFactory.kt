/*
 * Builds an earned-XP summary from rank, which is stored as completionXp, and a list of content
 * bonuses, giving each bonus entry a running total.
 */
package app.adapters

import app.api.adapters.ContentXpBonus
import endstate2.XpDetail
import endstate2.XpReward.Earned

object RankSummaryFactory {
    /**
     * Returns null only when rank is null and the list is empty. Otherwise a null rank counts as 0
     * in the sums. For example, rank 10 with bonuses 5 and 3 gives totalXp 18, and the running
     * totals are 18 − 3 = 15 and 18 − 0 = 18.
     */
    fun create(rank: Int?, contentXpBonuses: ArrayList<ContentXpBonus>): Earned? =
        if (rank == null && contentXpBonuses.isEmpty()) null else Earned(
            completionXp = rank,
            bonusXp = (contentXpBonuses.fold(rank ?: 0) { currentXp, contentXpBonus ->
                currentXp + contentXpBonus.bonusXp
            }).let { totalXp ->
                contentXpBonuses.mapIndexedTo(ArrayList()) { index, contentXpBonus ->
                    XpDetail(
                        label = contentXpBonus.description,
                        xp = contentXpBonus.bonusXp,
                        // Running total: rank plus every bonus up to and including this one
                        runningTotal = totalXp - contentXpBonuses.subList(
                            index + 1,
                            contentXpBonuses.size
                        ).fold(0) { total, bonus ->
                            total + bonus.bonusXp
                        }
                    )
                }
            }
        )
}
