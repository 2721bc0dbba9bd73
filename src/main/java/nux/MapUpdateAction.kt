/*
 * When invoked with answers, passes onStateUpdate a copy of the captured state holding those
 * answers.
 */
package nux

import app.store.UserStore.NuxState

class MapUpdateAction(
    val onStateUpdate: (NuxState) -> Unit,
    val state: NuxState
) : (Map<String, String>) -> Unit {
    override fun invoke(answers: Map<String, String>) {
        onStateUpdate(state.copy(answers = answers))
    }
}
