/*
 * A single callback whose action depends on kind. For kind 0, target is a TextFieldState and input
 * a FocusState. For kind 1, target is a Navigator and input a Product. Any other kind returns
 * target, or input when target is null. If target and input don't match the kind, the casts throw
 * ClassCastException.
 */
package onboarding

import androidx.compose.ui.focus.FocusState
import app.navigation.Navigator
import app.navigation.destinations.PostCheckoutScreenDestination
import app.nux.NuxPage
import subscription.Product
import app.ui.components.TextFieldState

class DispatchingCallback(
  private val kind: Int,
  private val target: Any?,
) : (Any?) -> Any? {
  override fun invoke(input: Any?): Any? {
    return when (kind) {
      0 -> {
        val state = target as TextFieldState
        val focus = input as FocusState
        // Field.focus runs only when the field has lost focus.
        if (!focus.isFocused) {
          with(NuxPage.TextInput.Field) {
            focus(state)
          }
        }
        Unit
      }
      1 -> {
        val navigator = target as Navigator
        val product = input as Product
        navigator.navigate(
          PostCheckoutScreenDestination.createRoute(
            productId = product.id,
            freeTrialDays = (product as? Product.FreeTrial)?.trialDays,
          ),
          null,
        )
        Unit
      }
      else -> target ?: input
    }
  }
}
