/*
 * Shows the endstate Rive animation, loaded from the raw resource on the "Lesson Endstate"
 * artboard with its "endstate_complete" machine and autoplay off. Each Type in the given State is
 * handed to EndstateKoji.applyType through StatefulRiveAnimation.
 */
package endstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.rive.compose.RiveSource
import app.rive.compose.StatefulRiveAnimation
import app.rive.compose.rememberRiveStateHolder
import endstate.EndstateKoji.KojiState
import endstate.EndstateKoji.Type
import org.jalmeza.android.R

@Composable
fun EndstateKojiScreen(
    type: State<Type>,
    modifier: Modifier,
    onStateSelected: (KojiState) -> Unit = NoOpTypeListener
) {

    val handle = remember {
        RiveSource.Resource(
            resId = R.raw.endstate,
            artboardName = "Lesson Endstate",
            stateMachineName = "endstate_complete",
            autoplay = false
        )
    }
    // Every KojiState entry is offered as a selectable state, and each selection is reported to
    // onStateSelected, which by default ignores it.
    val options = remember { KojiState.entries }
    val animationStates = rememberRiveStateHolder(
        options = options, onSelected = onStateSelected
    )

    StatefulRiveAnimation(
        modifier = modifier,
        source = handle,
        states = animationStates,
        type = type,
        applyType = EndstateKoji::applyType
    )
}
