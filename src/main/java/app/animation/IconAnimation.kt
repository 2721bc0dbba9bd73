package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** An icon's animation: its animated scale and rotation, which the keyframe specs start from. */
class IconAnimation(val state: State = State()) {
    class State(
        val scale: Animatable<Float, AnimationVector1D> = Animatable(1f),
        val rotation: Animatable<Float, AnimationVector1D> = Animatable(0f),
    )
}
