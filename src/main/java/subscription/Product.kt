package subscription

import app.learn.model.DiscountType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A subscription product. This interface is the general
 * abstraction that represents all of its cases.
 */
@Serializable
@SerialName("org.jalmeza.android.domain.account.subscription.model.Product")
sealed interface Product {
    val id: String
    /**
     * A bare number; its unit is held separately in currency.
     */
    val price: Float

    /**
     * The price of the subscription on a per month basis
     */
    val monthlyPriceWithCurrency: String
    val currency: String

    /**
     * The interval after each payment happens, e.g. 1-month or 1-year.
     */
    val interval: String

    /**
     * Empty so that extensions can be declared on the companion and called as Product.name(...).
     */
    companion object

    /**
     * Abstraction representing any limited time subscription offer.
     *
     * Offer has an expiration date, see [isValid].
     */
    @Serializable
    @SerialName("org.jalmeza.android.domain.account.subscription.model.Product.Offer")
    sealed interface Offer : Product {
        /**
         * The expiry date in epoch milliseconds.
         */
        val expiresAt: Long

        /**
         * Offer is a discounted product, thus this represent how much is
         * the percent off during the discounted period.
         */
        val percentOff: Int

        /**
         * If the offer includes an announced discount, this is its discount type.
         */
        val discountType: DiscountType?

        /**
         * If the offer includes an announced discount, this is its discount name.
         */
        val discountName: String?

        /**
         * The price of the subscription on a per year basis
         */
        val annualPriceWithCurrency: String?

        /**
         * Tells whether the offer is currently valid, the current
         * time in epoch milliseconds is compared with [expiresAt]
         * property.
         */
        val isValid: Boolean get() = System.currentTimeMillis() < expiresAt
    }

    @Serializable
    @SerialName("org.jalmeza.android.domain.account.subscription.model.Product.Monthly")
    data class Monthly(
        override val id: String,
        override val price: Float,
        override val monthlyPriceWithCurrency: String,
        override val currency: String,
    ) : Product {
        /**
         * A getter with no backing field is not serialized, so Monthly and Annual always report a
         * fixed interval. Discount and FreeTrial store theirs as given.
         */
        override val interval: String get() = "1-month"

        companion object
    }

    /**
     * A [Product] that renews every year.
     */
    @Serializable
    @SerialName("org.jalmeza.android.domain.account.subscription.model.Product.Annual")
    data class Annual(
        override val id: String,
        override val price: Float,
        override val monthlyPriceWithCurrency: String,
        val annualPriceWithCurrency: String,
        override val currency: String,
    ) : Product {
        /**
         * Fixed like Monthly's. Annual is not an Offer, so its annualPriceWithCurrency is its own
         * non-null member rather than Offer's nullable one.
         */
        override val interval: String get() = "1-year"

        companion object
    }

    /**
     * A limited time discount offer.
     */
    @Serializable
    @SerialName("org.jalmeza.android.domain.account.subscription.model.Product.Discount")
    data class Discount(
        override val id: String,
        override val price: Float,
        override val monthlyPriceWithCurrency: String,
        override val annualPriceWithCurrency: String?,
        override val currency: String,
        override val interval: String,
        override val expiresAt: Long,
        override val percentOff: Int,
        override val discountType: DiscountType? = null,
        override val discountName: String? = null,
    ) : Offer

    /**
     * A limited time offer with a free trial period of [trialDays] days.
     */
    @Serializable
    @SerialName("org.jalmeza.android.domain.account.subscription.model.Product.FreeTrial")
    data class FreeTrial(
        override val id: String,
        override val price: Float,
        override val monthlyPriceWithCurrency: String,
        override val annualPriceWithCurrency: String?,
        override val currency: String,
        override val interval: String,
        override val expiresAt: Long,
        override val percentOff: Int,
        val trialDays: Int,
        override val discountType: DiscountType? = null,
        override val discountName: String? = null,
    ) : Offer
}
