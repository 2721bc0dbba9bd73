package app.ui.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

// Written from their caller, the streak's day row (app.battery.ui.WeekKt).

/**
 * A value that plays the given keyframes from initialValue each time the transition takes a new
 * target, and rests at initialValue.
 */
@Composable
fun <S> Transition<S>.animateKeyframes(
    initialValue: Float,
    label: String,
    init: KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit,
): State<Float> {
    val value = remember(label) { Animatable(initialValue) }
    LaunchedEffect(targetState) {
        value.snapTo(initialValue)
        value.animateTo(initialValue, keyframes(init))
    }
    return value.asState()
}

/** The text a screen reader reads for the element. */
fun Modifier.semanticsTag(tag: String): Modifier = semantics { contentDescription = tag }
