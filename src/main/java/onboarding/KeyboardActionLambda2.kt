/*
 * One function object serves two callbacks, chosen by variant: 0 runs a captured action as a
 * keyboard action, and any other value fills a keyframes config.
 */
package onboarding

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.animation.core.KeyframesSpec
import app.animation.FrameTiming

internal class KeyboardActionLambda2(private val captured: Any, private val variant: Int) : Function1<Any, Unit> {
    override fun invoke(scope: Any): Unit {
        if (variant == 0) {
            val action = captured as () -> Unit
            scope as KeyboardActionScope
            action.invoke()
            return
        }
        // Duration is clock.time(0, 4), and the value is held at 1f from 0 to clock.time(0, 3).
        val clock = captured as FrameTiming
        val config = scope as KeyframesSpec.KeyframesSpecConfig<Float>
        config.durationMillis = clock.time(0, 4)
        val full: Float = 1f
        with(config) { full at 0 }
        with(config) { full at clock.time(0, 3) }
    }
}
