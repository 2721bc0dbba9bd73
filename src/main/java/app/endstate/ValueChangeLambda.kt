/*
 * Holds two callback bodies in one Function1, with kind choosing how factory and mutableState are
 * cast. Kind 0 passes a Boolean to the Leagues screen's onContinueLeaderboard and then increments
 * an int counter. Any other kind stores a Goal in the state and then passes its length to an (Int)
 * -> Unit callback.
 */
package app.endstate

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.endstate2.Goal as GoalAnimationInfo
import endstate2.EndstateScreen

// Several lambdas merged into one class; [kind] picks the body that runs.
internal class ValueChangeLambda(private val factory: Any, val mutableState: MutableState<*>, private val kind: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val outer = factory as EndstateScreen.Leagues
                val progressCounter = mutableState as MutableIntState
                val value = p1 as Boolean
                outer.onContinueLeaderboard(value)
                progressCounter.intValue++
            }

            else -> {
                val cb = factory as (Int) -> Unit
                val state = mutableState as MutableState<GoalAnimationInfo>
                val goalInfo = p1 as GoalAnimationInfo
                // The state is updated before cb runs, so the callback sees the new Goal already
                // stored.
                state.value = goalInfo
                cb(goalInfo.length)
            }
        }
    }
}
