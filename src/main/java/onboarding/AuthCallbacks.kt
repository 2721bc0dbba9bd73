/*
 * Lets one class serve as three callbacks, chosen by kind. Kind 0 calls target as a no-argument
 * function. Kind 1 writes FrameTiming frame values into the receiver. Any other kind returns
 * DisposeHandlers wrapping target as a Registration.
 */
package onboarding

import dispose.DisposeHandlers
import motion.FrameTiming
import registry.Registration
import kotlin.jvm.functions.Function1
import kotlin.Unit

class AuthCallbacks(
    @field:JvmField
    val target: Any?,
    @field:JvmField
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val callback = target as () -> Unit
                callback.invoke()
                return Unit
            }
            1 -> {
                val timing = target as FrameTiming
                val config = receiver as y.S_2.b_2
                config.a = timing.frameTime(0, 9)
                val offset = -13.93f
                config.a(timing.frameTime(0, 3), offset).b = y.C_2.a
                return Unit
            }
            else -> {
                val registration = target as Registration
                return DisposeHandlers(registration, 1)
            }
        }
    }
}
