package endstate2

import androidx.compose.runtime.Immutable
import java.util.ArrayList

sealed interface XpReward {

    @Immutable
    data class Zero(val message: String) : XpReward

    @Immutable
    data class Earned(val completionXp: Int?, val bonusXp: ArrayList<XpDetail>) : XpReward

}
