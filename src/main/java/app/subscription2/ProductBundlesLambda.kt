/*
 * Replaces the user store's products with the bundle state's product value, or with null when the
 * state or its products are absent.
 */
package app.subscription2

import app.purchase.PurchaseMapper.ProductBundles
import app.store.UserStore

class ProductBundlesLambda(
    private val bundleState: ProductBundles?
) {
    suspend operator fun invoke(user: UserStore): UserStore = user.copy(
        products = bundleState?.products?.value
    )
}
