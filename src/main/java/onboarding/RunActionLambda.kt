/*
 * Adapts a no-argument action into a UiEvent handler that ignores the event.
 */
package onboarding

import app.ui.extensions.UiEvent

class RunActionLambda(val action: () -> Unit) : (UiEvent) -> Unit {
    override fun invoke(it: UiEvent) {
        action()
    }
}
