/*
 * Ignores the enter/exit state it receives and just calls onDismiss.
 */
package endstate

import androidx.compose.animation.EnterExitState

class DismissLambda(
    private val onDismiss: () -> Unit
) : (EnterExitState) -> Unit {
    override fun invoke(`it`: EnterExitState) {
        onDismiss.invoke()
    }
}
