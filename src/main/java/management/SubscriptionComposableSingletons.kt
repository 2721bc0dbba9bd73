/*
 * Holds the top bar title as one shared composable lambda, reused on every composition.
 */
package management

import androidx.compose.runtime.Composable

object SubscriptionComposableSingletons {

    val title: @Composable () -> Unit = { TopBarTitle() }
}
