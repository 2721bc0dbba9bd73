// Stand-in for the app's own StatefulRiveAnimation and rememberRiveStateHolder (app/rive/compose/
// RiveAnimation.kt, kept out), composables over the Rive renderer (rive-android): its one served
// version's POM imports a compose-bom the registry doesn't serve, so the renderer can't be had. Only
// the members the code calls; the animation is a plain empty box of the given modifier, and each new
// type is applied to the controller.
package app.rive.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.state.RiveStateController

/** The types a Koji animation is driven with. */
interface NuxKojiReactionBase

@Composable
fun <S : AnimationOption> rememberRiveStateHolder(options: List<S>, onSelected: (S) -> Unit): RiveStateHolder<S> =
    remember(options) { RiveStateHolder(options, RiveStateController(), {}, onSelected, {}) }

@Composable
fun <S : AnimationOption, T> StatefulRiveAnimation(
    modifier: Modifier,
    source: RiveSource,
    states: RiveStateHolder<S>,
    type: State<T>,
    applyType: suspend (RiveStateController, T) -> Unit,
) {
    Box(modifier)
    LaunchedEffect(type.value) { applyType(states.controller, type.value) }
}
