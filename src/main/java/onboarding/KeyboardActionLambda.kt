package onboarding

import androidx.compose.foundation.text.KeyboardActionScope
import app.state.KojiAnimationScope

class KeyboardActionLambda(
    val target: Any?,
    val variant: Int,
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                // The keyboard scope is only cast to check its type; the action takes no
                // arguments.
                val action = target as Function0<*>
                input as KeyboardActionScope
                action.invoke()
            }
            else -> {
                val state = target as KojiAnimationScope
                val config = input as y.S_2.b_2
                // Frame counts are turned into milliseconds by the animation scope, so timing
                // follows its frame rate.
                config.a = state.frameToMillis(0, 11)
                config.a(state.frameToMillis(0, 5), 1.0f).b = y.C_2.a
            }
        }
        return Unit
    }
}
