/*
 * Shows the Koji Rive animation for the current banner, taking the artboard from its key and the
 * state machine from its label, and passes state changes to BannerTypes::applyType.
 */
package app.course.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.jalmeza.android.R
import app.rive.compose.RiveSource
import app.rive.compose.StatefulRiveAnimation
import app.rive.compose.rememberRiveStateHolder

@Composable
fun NuxKoji(state: MutableState<BannerTypes.Banner2>, modifier:Modifier) {
    // Keyed on state.value, so a new banner builds a new source while recompositions with the same
    // banner reuse the old one.
    val source = remember(state.value) {
        RiveSource.ResourceSource(
            resId = R.raw.rf_koji_animation__kotlin,
            artboardName = state.value.key,
            stateMachineName = state.value.label,
            autoplay = false
        )
    }


    // The empty hook list is remembered once, so the same instance is passed on every
    // recomposition.
    StatefulRiveAnimation(
            source, state, BannerTypes::applyType,

            interactionHooks = rememberRiveStateHolder(remember { emptyList() }),


            modifier
    )
}
