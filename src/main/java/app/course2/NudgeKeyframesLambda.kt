/*
 * Supplies the Dp keyframes spec for a transition's nudge animation. The NudgeKeyframesSpec config
 * lambda is created once and kept through rememberedValue, and keyframes builds a KeyframesSpec
 * from it on each call.
 */
package app.course2

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp

class NudgeKeyframesLambda : Function3<Transition.Segment<*>, Composer, Int, KeyframesSpec<Dp>> {
    override fun invoke(
        animateKeyframes: Transition.Segment<*>,
        composer: Composer,
        changed: Int,
    ): KeyframesSpec<Dp> {
        // The replace group with a fixed key keeps the remembered slot lined up between
        // compositions; startReplaceGroup and endReplaceGroup must stay paired around it.
        composer.startReplaceGroup(-1399301730)
        var spec = composer.rememberedValue()
        if (spec == Composer.Empty) {
            spec = NudgeKeyframesSpec()
            composer.updateRememberedValue(spec)
        }
        @Suppress("UNCHECKED_CAST")
        val keyframes = keyframes(spec as (KeyframesSpec.KeyframesSpecConfig<Dp>) -> Unit)
        composer.endReplaceGroup()
        return keyframes
    }
}
