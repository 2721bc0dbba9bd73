/*
 * Shows a Rive resource in a composable: a state holder built from every
 * CometAnimation.StateChange entry, plus CometAnimation::applyType, go to StatefulRiveAnimation.
 * Each new value of type is applied to the controller, and reported state changes are passed to
 * onStateChanged.
 */
package app.rive.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.rive.runtime.kotlin.core.Fit

@Composable
fun AnimatedComet(
    modifier: Modifier,
    type: State<CometAnimation.Type> = remember { mutableStateOf(CometAnimation.Type.MOTION_RIGHT) },
    onStateChanged: (CometAnimation.StateChange) -> Unit = remember { { _: CometAnimation.StateChange -> } }
) {
    // Remembered once, so the source keeps its identity across recompositions and RiveAnimation's
    // loaded flag, which is keyed on it, is not reset.
    val animation = remember { RiveSource
        .ResourceSource(
        R.raw.comets_final,
        "Koji Comet",
        "comets final",
        false,
        Fit.CONTAIN)
    }
    val animationState = rememberRiveStateHolder(remember { CometAnimation.StateChange.entries },
        onStateChanged = onStateChanged
    )
    val applyType = remember { CometAnimation::applyType }

    StatefulRiveAnimation(
        animation,
        type,
        applyType,
        animationState,
        modifier,
    )
}
