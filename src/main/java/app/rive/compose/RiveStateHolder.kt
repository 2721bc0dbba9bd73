package app.rive.compose

import app.rive.runtime.kotlin.core.RiveEvent
import app.state.RiveStateController

/**
 * Contains the [RiveStateController] associated with a given Rive animation, as well as some
 * Compose-specific state. It will be created by [rememberRiveStateHolder] in most cases, but you
 * can use the raw constructor and the [controller] property manually when needed.
 */
data class RiveStateHolder<S : AnimationOption>(
    // All states of the animation's state machine.
    val allStates: List<S>,
    // Controller that is connected to the Rive view.
    val controller: RiveStateController,
    // Listener for events the Rive state machine fires.
    val onEvent: (RiveEvent) -> Unit,
    // Listener for state changes.
    val onStateChanged: (S) -> Unit,
    // A method that is called when the animations state machine tries to set to a state that
    // doesn't exist in the provided ([allStates]) list.
    val onUnknownStateName: (String) -> Unit,
)
