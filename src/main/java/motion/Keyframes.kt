package motion

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.delay

// Written from their caller (endstate.XpProgressViews): a value that, after delayMillis, runs once
// through the given keyframes, each step with the spec picked for its (from, to) pair, and then
// reports that it finished.

@Composable
fun animateFloatKeyframes(
    values: FloatArray,
    spec: (Float, Float) -> AnimationSpec<Float>,
    delayMillis: Int = 0,
    onFinished: () -> Unit = {},
): FloatState {
    val state = remember { mutableFloatStateOf(values.first()) }
    val finished = rememberUpdatedState(onFinished)
    LaunchedEffect(Unit) {
        delay(delayMillis.toLong())
        val animatable = Animatable(values.first())
        for (i in 1 until values.size) {
            animatable.animateTo(values[i], spec(values[i - 1], values[i])) { state.floatValue = value }
        }
        finished.value()
    }
    return state
}

@Composable
fun <T, V : AnimationVector> animateValueKeyframes(
    values: Array<T>,
    converter: TwoWayConverter<T, V>,
    spec: (T, T) -> AnimationSpec<T>,
    delayMillis: Int = 0,
): State<T> {
    val state = remember { mutableStateOf(values.first()) }
    LaunchedEffect(Unit) {
        delay(delayMillis.toLong())
        val animatable = Animatable(values.first(), converter)
        for (i in 1 until values.size) {
            animatable.animateTo(values[i], spec(values[i - 1], values[i])) { state.value = value }
        }
    }
    return state
}
