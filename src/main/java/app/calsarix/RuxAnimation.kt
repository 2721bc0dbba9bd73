/*
 * Plays a Rive state-machine animation from a raw resource in a square box. StatefulRiveAnimation
 * applies the observed type state to the animation through RuxAnimation::applyType.
 */
package app.calsarix

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.rive.runtime.kotlin.core.Fit
import app.rive.compose.RiveSource
import app.ui.animation.StatefulRiveAnimation
import app.ui.animation.rememberRiveStateHolder

@Composable
fun RuxAnimation(type: State<RuxAnimation.Type>, modifier: Modifier = Modifier) {
    // The source is rebuilt only when the type's ordinal changes. With autoplay off, playback is
    // left to the state machine rather than starting on load.
    val source = remember(type.value.ordinal) {
        RiveSource.ResourceSource(
            resId = UxR.raw.ux_feedback_rux_8_1,
            artboardName = "MAIN_RUX",
            stateMachineName = "RUX",
            autoplay = false,
            fit = Fit.CONTAIN,
        )
    }
    val applyType = RuxAnimation::applyType
    // The holder starts from a remembered empty list, so the same list instance survives
    // recomposition.
    val holder = rememberRiveStateHolder(remember { emptyList() })
    // The type is passed as the State object itself rather than its value. aspectRatio(1f)
    // followed by size(390.dp, 390.dp) requests a square 390 dp area.
    StatefulRiveAnimation(
        source = source,
        initialState = type,
        applyState = applyType,
        stateHolder = holder,
        modifier = modifier.aspectRatio(1f).size(390.dp, 390.dp)
    )
}
