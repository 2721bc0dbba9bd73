/*
 * Serialisable bundle of annual, monthly and optional offer products; validOffer exposes the offer
 * only while its isValid is true.
 */
package subscription

import kotlinx.serialization.Serializable

@Serializable
public data class Products(
    public val annual: Product.Annual,
    public val monthly: Product.Monthly,
    public val offer: Product.Offer?,
) {
    public val validOffer: Product.Offer?
        get() = offer?.takeIf { it.isValid }
}
