// Stand-in for the app's controller of the Rive renderer (rive-android): the renderer's POM imports a
// compose-bom the registry doesn't serve, so there is no animation view to drive. It keeps the inputs
// it is given and answers every wait at once, as a loaded state machine would.
package app.state

class RiveStateController {
    val inputs = mutableMapOf<String, Any>()

    /** True: there is nothing to load. */
    suspend fun awaitReady(): Boolean = true

    suspend fun awaitStateMachine(stateMachine: String) {}

    /** The machine that later triggers and inputs go to; the stand-in keeps its name. */
    var selectedStateMachine: String? = null

    suspend fun selectStateMachine(stateMachine: String) {
        selectedStateMachine = stateMachine
    }

    suspend fun awaitState(stateMachine: String, state: String) {}

    suspend fun fireState(stateMachine: String, key: String) {
        inputs["$stateMachine/$key"] = Unit
    }

    suspend fun setNumberState(stateMachine: String, key: String, value: Float) {
        inputs["$stateMachine/$key"] = value
    }

    suspend fun setBooleanState(stateMachine: String, key: String, value: Boolean) {
        inputs["$stateMachine/$key"] = value
    }

    /** The loading Koji's text, set to a state's name; the stand-in keeps it per machine. */
    suspend fun setText(stateMachine: String, name: String) {
        inputs["$stateMachine/text"] = name
    }

    suspend fun setTextRunValue(key: String, value: String) {
        inputs[key] = value
    }
}
