/*
 * Supplies the Float keyframes spec for a transition's scale animation, the same way
 * NudgeKeyframesLambda does for Dp. A ScaleKeyframesLambda built with 1 is created once and kept
 * through rememberedValue, and keyframes turns it into a KeyframesSpec on each call.
 */
package app.course2

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.Composer
import app.battery.ui.ScaleKeyframesLambda

class ScaleKeyframesProvider : Function3<Transition.Segment<*>, Composer, Int, KeyframesSpec<Float>> {
    override fun invoke(
        animateKeyframes: Transition.Segment<*>,
        composer: Composer,
        changed: Int,
    ): KeyframesSpec<Float> {
        composer.startReplaceGroup(-266349462)
        var spec = composer.rememberedValue()
        if (spec == Composer.Empty) {
            spec = ScaleKeyframesLambda(1)
            composer.updateRememberedValue(spec)
        }
        @Suppress("UNCHECKED_CAST")
        val keyframes = keyframes(spec as (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit)
        composer.endReplaceGroup()
        return keyframes
    }
}
