package app.ui.extensions

import android.annotation.SuppressLint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.asFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import app.ui.compose.rememberDerivedStateOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * An empty keyframes block, so the spec keeps only its defaults.
 */
internal val defaultFloatSpec: KeyframesSpec<Float> = keyframes { }

/**
 * Calls [action] with the current state once the transition has settled on its target state.
 */
@Composable
internal fun <S> Transition<S>.OnAnimationFinished(
    action: (S) -> Unit,
) {
    // Derived so this effect restarts only when isRunning actually flips.
    val isFinished = rememberDerivedStateOf { !isRunning }
    LaunchedEffect(isFinished.value, currentState, targetState) {
        // Both checks are needed: a transition can be idle briefly while the target has already
        // moved on.
        if (isFinished.value && currentState == targetState) {
            action(currentState)
        }
    }
}

@SuppressLint("UnusedTransitionTargetStateParameter")
@Composable
internal fun <S> Transition<S>.animateFloat(
    targetValue: Float,
    label: String,
    transitionSpec: @Composable Transition.Segment<S>.() -> FiniteAnimationSpec<Float>,
): State<Float> = animateFloat(transitionSpec, label) { targetValue }

@Composable
internal fun <S, T, V : AnimationVector> Transition<S>.animateValue(
    typeConverter: TwoWayConverter<T, V>,
    targetValueByState: @Composable (state: S) -> T,
    label: String,
    transitionSpec: @Composable Transition.Segment<S>.() -> FiniteAnimationSpec<T>,
): State<T> = animateValue(typeConverter, transitionSpec, label, targetValueByState)

/**
 * Float version of [animateSteppedValueAsState].
 *
 * @param values The values that should be animated over time.
 * @param animationSpec Creates the [AnimationSpec] used to animate from one value to the next.
 * @param stepDelayMs The length of time to wait after each step.
 */
@Composable
internal fun animateSteppedValue(
    vararg values: Float,
    animationSpec: (from: Float, to: Float) -> AnimationSpec<Float>,
    stepDelayMs: Int = 300,
    onStepChanged: ((Float) -> Unit)? = null,
): FloatState {
    // Float values are boxed into an array here and converted back to a FloatState for callers.
    return animateSteppedValueAsState(
        *values.toTypedArray(),
        typeConverter = Float.VectorConverter,
        animationSpec = animationSpec,
        stepDelayMs = stepDelayMs,
        onStepChanged = onStepChanged,
    ).asFloatState()
}

/**
 * Creates a [State] that steps through [values]: it snaps to the first value, then animates to
 * each following value, waiting `stepDelayMs` after every step. Once the last value is reached,
 * [onStepChanged] is called with the final value.
 */
@Composable
internal fun <T, V : AnimationVector> animateSteppedValueAsState(
    vararg values: T,
    typeConverter: TwoWayConverter<T, V>,
    animationSpec: (from: T, to: T) -> AnimationSpec<T>,
    stepDelayMs: Int = 1000,
    onStepChanged: ((T) -> Unit)? = null,
): State<T> {
    // The first value seeds the Animatable, so an empty list has no start value.
    require(values.isNotEmpty()) { "At least 1 value must be provided" }
    // Read through updated state so a running loop picks up new lambdas without restarting.
    val latestAnimationSpec by rememberUpdatedState(animationSpec)
    val latestOnStepChange by rememberUpdatedState(onStepChanged)
    val stateAnimation =
        remember { Animatable(values.first(), typeConverter) }
    // CONFLATED means a burst of recompositions never queues up; only the latest values array is
    // waiting.
    val channel = remember { Channel<Array<out T>>(Channel.CONFLATED) }
    // Keyed on the vararg array, which is a new array on each call, so a send happens on every
    // recomposition.
    val stateUpdate: () -> Unit = remember(channel, values) {
        {
            channel.trySend(values)
        }
    }

    SideEffect(stateUpdate)

    // This effect runs the "animation loop" for the most recently sent values
    LaunchedEffect(channel) {
        var runJob: Job? = null
        for (newValues in channel) {
            // A conflated channel keeps only the newest array, so this drains a value that arrived
            // since the loop woke and runs only the most recent steps.
            val lastValues = channel.tryReceive().getOrNull() ?: newValues
            // Each run is launched as a child, and an earlier run is cancelled before a new one
            // starts.
            runJob?.cancel()
            runJob = launch {
                var current = lastValues.first()
                // Snapping only when the target differs keeps an animation that is already headed
                // to the first value from jumping.
                if (stateAnimation.targetValue != current) {
                    stateAnimation.snapTo(current)
                }
                for (value in lastValues.asSequence().drop(1)) {
                    // Equal neighbours skip the animation but still wait out the step delay.
                    if (current != value) {
                        stateAnimation.animateTo(value, latestAnimationSpec(current, value))
                    }
                    current = value
                    delay(stepDelayMs.toLong())
                }
                // This reports the animatable's value once every step is done, not the value of
                // each step.
                latestOnStepChange?.invoke(stateAnimation.value)
            }
        }
    }
    return stateAnimation.asState()
}
