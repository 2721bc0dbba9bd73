/*
 * Shows Koji beside a text bubble that stays empty until Koji has finished appearing.
 * rememberAppearIdleKojiAnimation moves one shared state from NoneState to AppearState to
 * IdleState. One effect plays the matching animation on each step, and another puts the message
 * into the bubble once the state is idle.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import state.KojiAnimation
import app.state.KojiNodeState
import app.ui.components.GoalStrings
import textbubble.TextBubbleRow

@Composable
fun showKojiWithBubble(
    message: GoalStrings,
    kojiModifier: Modifier,
    modifier: Modifier = Modifier,
) {
    // Null keeps the bubble empty. TextBubbleRow gets the MutableState itself, so later writes
    // update the bubble without new parameters.
    val text = remember {
        mutableStateOf<GoalStrings?>(value = null)
    }

    val kojiState = rememberAppearIdleKojiAnimation()

    // Created once from the first state, NoneState, and reused. Every later state is played on
    // this same object.
    val kojiAnimation = remember {
        kojiState.value.createAnimation()
    }

    TextBubbleRow(
        text = text,
        koji = {
            KojiAnimation(
                state = kojiAnimation,
                modifier = kojiModifier,
            )
        },
        modifier = modifier,
    )

    // Keyed on the state, so each transition cancels the running animate call and starts one for
    // the new state.
    LaunchedEffect(
        key1 = kojiState.value,
        key2 = kojiAnimation,
    ) {
        kojiState.value.animate(kojiAnimation, this)
    }

    LaunchedEffect(
        key1 = kojiState.value,
        key2 = message,
    ) {
        val currentState = kojiState.value

        // Before idle this does nothing. Once idle, a changed message is written straight into the
        // bubble.
        if (currentState is KojiNodeState.IdleState) {
            text.value = message
        }
    }
}

// Moves Koji from the initial state through the appear animation into idle.
@Composable
private fun rememberAppearIdleKojiAnimation(): MutableState<KojiNodeState> {
    val kojiState = remember {
        mutableStateOf<KojiNodeState>(value = KojiNodeState.NoneState)
    }

    // Each assignment below changes the key and restarts this effect, which is what advances None,
    // then Appear, then Idle. IdleState falls to else, which ends the chain.
    LaunchedEffect(key1 = kojiState.value) {
        when (kojiState.value) {
            is KojiNodeState.NoneState -> {
                kojiState.value = KojiNodeState.AppearState
            }

            is KojiNodeState.AppearState -> {
                // If the composable leaves composition during this delay, the effect is cancelled
                // and Koji never reaches idle.
                delay(kojiState.value.durationMillis)
                kojiState.value = KojiNodeState.IdleState(0)
            }

            else -> Unit
        }
    }

    return kojiState
}
