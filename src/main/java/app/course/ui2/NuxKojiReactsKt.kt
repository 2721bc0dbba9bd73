/*
 * Shows a Rive reaction animation and switches it to whichever reaction type is passed in. The
 * source, the list of every NuxKojiState and the state holder are remembered, so a new type does
 * not load a new source. The type reaches the animation through StatefulRiveAnimation's target,
 * which passes it to applyType on the controller.
 */
package app.course.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.rive.compose.RiveSource
import app.animation.StatefulRiveAnimation
import app.animation.rememberRiveStateHolder
import app.rive.runtime.kotlin.core.Fit
import app.state.AnimationConfigurator
import org.jalmeza.android.R

/**
 * Main Rive display composable
 **/
@Composable internal fun KojiReactions(
    type: NuxKojiReacts.NuxKojiReaction,
    modifier: Modifier
) {
    // No key is given, so the source and the configurator are each created once per composition
    // entry. The configurator therefore keeps the first type it saw.
    val animation = remember{
        RiveSource.ResourceSource(
            R.raw.questions_main,
            artboardName = "Koji Reaction Full",
            stateMachineName = "Questions Main",
            autoplay = false,
            fit = Fit.CONTAIN
        )
    }
    // Every Koji state is registered with the state holder, so switching type needs no new
    // source.
    val allStates = remember { NuxKojiReacts.NuxKojiState.entries }
    // Manage the Rive state
    val stateHolder = rememberRiveStateHolder(
        states = allStates,
        configurator = remember { AnimationConfigurator(type, 1) },
    )

    // applyChange calls applyType inside NuxKojiReacts' scope, with the controller and the new
    // reaction.
    StatefulRiveAnimation(
        animation = animation,
        target = type,
        stateHolder = stateHolder,
        applyChange = { controller, reaction -> with(NuxKojiReacts) { controller.applyType(reaction) } },
        modifier = modifier,
    )
}
