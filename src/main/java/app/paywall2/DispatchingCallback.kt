/*
 * Routes a one-argument callback to one of two state holders by kind. Kind 0 stores the update as
 * the selected plan, and any other kind watches badge states; the result is always Unit.
 */
package app.paywall2

import androidx.compose.runtime.MutableState
import endstate.ChapterCelebrationKoji
import subscription.Product as PurchasePlan

class DispatchingCallback(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(update: Any?): Any {
        return when (kind) {
            0 -> {
                val selectedPlan = target as MutableState<PurchasePlan>
                selectedPlan.value = update as PurchasePlan
                Unit
            }

            else -> {
                // Only BADGE_CAMERA_UP writes to this flag, and it writes only true, so this
                // branch never sets it back to false.
                val cameraUp = target as MutableState<Boolean>
                if (update as ChapterCelebrationKoji.BadgeState == ChapterCelebrationKoji.BadgeState.BADGE_CAMERA_UP) {
                    cameraUp.value = true
                }
                Unit
            }
        }
    }
}
