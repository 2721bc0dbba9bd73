/*
 * Ignores the timestamp and asks the subscription manager for its product bundles on each call.
 */
package app.subscription2

class ProductBundlesTimerLambda(
    private val manager: SubscriptionManagerImpl
) {
    suspend operator fun invoke(timestamp: Long) = manager.getProductBundles()
}
