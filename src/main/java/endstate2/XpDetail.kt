/*
 * One labeled xp amount with a running total; XpReward.Earned reads the last total.
 */
package endstate2

import androidx.compose.runtime.Immutable

@Immutable
data class XpDetail(val label: String, val xp: Int, val runningTotal: Int)
