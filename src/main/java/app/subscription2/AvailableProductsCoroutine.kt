/*
 * Suspend lambda returning the bundle's monthly products, or null without a bundle.
 */
package app.subscription2

import app.purchase.PurchaseMapper
import subscription.Products

val AvailableProductsCoroutine: suspend (PurchaseMapper.ProductBundles?) -> Products? = { bundles -> bundles?.monthly }
