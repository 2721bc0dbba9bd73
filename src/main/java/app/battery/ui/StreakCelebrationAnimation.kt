/*
 * Waits out the streak celebration and then marks it complete: when the celebration is showing and
 * the completion flag is still false, it delays 1667 ms and sets the flag to true. create copies
 * the two captured states into a new instance, invoke starts that copy, and label tells
 * invokeSuspend whether it is starting or resuming after the delay.
 */
package app.battery.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(
  c = "org.jalmeza.android.ui.common.components.streak.StreakCounterButtonKt\$rememberStreakCelebrationAnimationValues\$2\$1",
  f = "StreakCounterButton.kt",
  l = [338],
  m = "invokeSuspend"
)
class StreakCelebrationAnimation(
    val showCelebration: State<Boolean>,
    val showCelebrationAnimationComplete: MutableState<Boolean>,
    continuation: Continuation<*>?
) : SuspendLambda(2, @Suppress("UNCHECKED_CAST") (continuation as Continuation<Any?>?)),
    (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * 0 before the first run, 1 while waiting in delay; any other value makes invokeSuspend throw.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StreakCelebrationAnimation(
            this.showCelebration,
            this.showCelebrationAnimationComplete,
            completion
        )
    }

    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Unit>,
    ): Any? {
        return (this.create(p1, p2) as StreakCelebrationAnimation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val complete = this.showCelebrationAnimationComplete
        when (this.label) {
            0 -> {
                result.getOrThrow()
                // If the celebration is off or already complete, the coroutine returns Unit at
                // once without waiting.
                if (this.showCelebration.value && !complete.value) {
                    // label is set before delay so that a resume after the wait enters branch 1.
                    this.label = 1
                    if (delay(1667L, this) === suspended) {
                        return suspended
                    }

                    // Reached only when delay finished without suspending.
                    complete.value = true
                }
            }

            1 -> {
                result.getOrThrow()
                complete.value = true
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
