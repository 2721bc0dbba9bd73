/*
 * A one-argument callback whose kind selects between two unrelated jobs on the captured target.
 * Kind 0 is a layout placement block that places the captured Placeable at the origin, mirrored in
 * right-to-left layouts by placeRelative. Any other kind forwards received Offerings into a
 * producer channel as a success result through sendResult.
 */
package app.battery.ui

import androidx.compose.ui.layout.Placeable
import com.revenuecat.purchases.Offerings
import kotlinx.coroutines.channels.ProducerScope
import org.jalmeza.android.domain.account.subscription.extension.Result as SubscriptionResult
import org.jalmeza.android.domain.account.subscription.extension.sendResult

class LayoutPlacementOrSubscription(
    val target: Any?,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val placeable = target as Placeable
                val placementScope = p1 as Placeable.PlacementScope
                with(placementScope) { placeable.placeRelative(0, 0) }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val productsChannel = target as ProducerScope<SubscriptionResult<Offerings>>
                val offerings = p1 as Offerings
                sendResult(productsChannel, SubscriptionResult.Success(offerings))
            }
        }
    }
}
