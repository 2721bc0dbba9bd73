package endstate2

import androidx.compose.runtime.Immutable
import java.util.ArrayList

sealed interface XpReward {

    @Immutable
    data class Zero(val message: String) : XpReward

    @Immutable
    data class Earned(val completionXp: Int?, val bonusXp: ArrayList<XpDetail>) : XpReward {
        // Written from their caller, endstate.XpProgressViews' ShowContent: the xp the content
        // itself earned, and that plus every bonus (the last bonus's running total).
        val amount: Int get() = completionXp ?: 0
        val totalXp: Int get() = amount + (bonusXp.lastOrNull()?.runningTotal ?: 0)
    }

}
