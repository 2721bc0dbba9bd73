/*
 * Tracks animation states for numbered nodes in a Compose state map and orders moves between
 * nodes. Each update stores a state, waits for that state's duration plus a margin, and then drops
 * it unless it is a state that persists. The public travelTo first plays a departure on the node
 * reported by currentIndex, then an appear and an idle state on the target, with each step
 * suspending in turn.
 */
package courses.icp.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import app.state.KojiNodeState
import kotlinx.coroutines.delay

class KojiAirTrafficControl {
    private val nodeStatuses: MutableState<Map<Int, KojiNodeState>> = mutableStateOf(mapOf())

    internal suspend fun awaitUpdateIndex(index: Int, status: KojiNodeState) {
        // Setting the state a node already holds returns at once, without any wait.
        if (nodeStatuses.value[index] == status) return
        // A negative index is never stored, but the call still waits for the state's duration.
        if (index >= 0) {
            // The map is replaced rather than changed in place, so readers of the Compose state
            // see the new value.
            nodeStatuses.value = nodeStatuses.value + Pair(index, status)
        }
        delay(status.durationMillis + 100L)
        // Only states that persist after their animation stay in the map
        if (status.completeOnStart ||
            status is KojiNodeState.DisappearIntoNodeState ||
            status is KojiNodeState.AppearDisappearIntoNodeState
        ) return
        nodeStatuses.value = nodeStatuses.value.toMutableMap()
            .also { it.remove(index) }
            .toMap()
    }
    /**
     * Gives the first key, in insertion order, whose state has completeOnStart set to false, or -1
     * if there is none; it is recomputed whenever the map is replaced.
     */
    val currentIndex by derivedStateOf {
        val node = nodeStatuses.value.keys.firstOrNull {
            nodeStatuses.value[it]?.completeOnStart == false
        } ?: -1
        node
    }

    private suspend fun departCurrentNode(): Boolean =
        if (currentIndex != -1) {
            awaitUpdateIndex(currentIndex, KojiNodeState.DisappearState)
            true
        } else {
            false
        }

    private suspend fun travelTo(
        index: Int,
        departSuspendLambda: suspend () -> Unit,
        onAlreadyAtNodeSuspendLambda: suspend (Boolean) -> Unit
    ) {
        // A node with no stored state is treated as InitialState.
        val alreadyDone = (nodeStatuses.value[index] ?: KojiNodeState.InitialState).completeOnStart
        if (!alreadyDone) {
            if (departCurrentNode()) {
                departSuspendLambda()
            }
        }
        onAlreadyAtNodeSuspendLambda(alreadyDone)
    }

    suspend fun travelTo(index: Int) {
        // For example, with node 1 current and target 3 not yet stored, node 1 gets
        // DisappearState, then node 3 gets AppearState and then IdleState(0).
        travelTo(index = index, departSuspendLambda = {

        }, onAlreadyAtNodeSuspendLambda = { alreadyDone ->
            if (!alreadyDone) awaitUpdateIndex(index, KojiNodeState.AppearState)
            awaitUpdateIndex(index, KojiNodeState.IdleState(0))
        })
    }
}
