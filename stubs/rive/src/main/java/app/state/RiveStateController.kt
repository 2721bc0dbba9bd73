// Stand-in for the app's controller of the Rive renderer (rive-android): the renderer's POM imports a
// compose-bom the registry doesn't serve, so there is no animation view to drive: the inputs it is
// given go to no state machine, and it answers every wait at once, as a loaded state machine would.
package app.state

class RiveStateController {
    /** True: there is nothing to load. */
    suspend fun awaitReady(): Boolean = true

    suspend fun awaitStateMachine(stateMachine: String) {}

    suspend fun selectStateMachine(stateMachine: String) {}

    suspend fun awaitState(stateMachine: String, state: String) {}

    suspend fun fireState(stateMachine: String, key: String) {}

    suspend fun setNumberState(stateMachine: String, key: String, value: Float) {}

    suspend fun setBooleanState(stateMachine: String, key: String, value: Boolean) {}

    /** The loading Koji's text, set to a state's name. */
    suspend fun setText(stateMachine: String, name: String) {}

    suspend fun setTextRunValue(key: String, value: String) {}
}
