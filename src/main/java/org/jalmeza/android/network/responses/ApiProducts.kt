/*
 * Models a products response and turns it into a Pricing with a yearly subscription, a monthly
 * subscription and an optional promo. Every field carries a default value. buildPricing selects
 * products by their interval string, parses totalPrice into a Float, and picks the promo class by
 * trial length, returning null unless both intervals are present.
 */
package org.jalmeza.android.network.responses

import V7.c_2

import billing.Pricing
import billing.Subscription

/**
 * isPremiumMember is read from the "b2_subscription" key and is not used by buildPricing.
 */
data class ApiProducts(
        @field:c_2("products") val products: List<ApiProduct>? = null,
        @field:c_2("b2_subscription") val isPremiumMember: Boolean = false
) {

    /**
     * interval defaults to "1-year", so a product built without an interval is picked as the
     * yearly product by buildPricing.
     */
    data class ApiProduct(
            @field:c_2("id") val id: String = "",
            @field:c_2("price") val price: String = "",
            @field:c_2("total_price") val totalPrice: String = "",
            @field:c_2("total_price_with_currency") val totalPriceWithCurrency: String = "",
            @field:c_2("pricing_interval") val pricingInterval: String = "",
            @field:c_2("duration") val duration: Int = 0,
            @field:c_2("currency") val currency: String = "",
            @field:c_2("interval") val interval: String = "1-year",
            @field:c_2("ltv") val ltv: String = "",
            @field:c_2("discount_product") val discountProduct: ApiDiscountProduct? = null
    ) {
        /**
         * expiresAt is compared with System.currentTimeMillis, so it is epoch milliseconds; its
         * default of 0 is always earlier than the clock, so such a discount is dropped.
         */
        data class ApiDiscountProduct(
                @field:c_2("id") val id: String = "",
                @field:c_2("price") val price: String = "",
                @field:c_2("total_price") val totalPrice: String = "",
                @field:c_2("total_price_with_currency")
                val totalPriceWithCurrency: String = "",
                @field:c_2("pricing_interval") val pricingInterval: String = "",
                @field:c_2("duration") val duration: Int = 0,
                @field:c_2("currency") val currency: String = "",
                @field:c_2("interval") val interval: String = "1-year",
                @field:c_2("ltv") val ltv: String = "",
                @field:c_2("percent_off") val percentOff: Int = 0,
                @field:c_2("trial_length_in_days") val trialDays: Int = 0,
                @field:c_2("expires") val expiresAt: Long = 0
        )
    }

    companion object {
        // Needs both a yearly and a monthly product; the promo comes from the yearly product's
        // discount, else the monthly one's, and is dropped once expired.
        fun buildPricing(products: ApiProducts): Pricing? {
            // Returns null when products is null or no entry has interval "1-year"; find takes the
            // first match if several entries share an interval.
            val apiProduct1Year = products.products?.find { it.interval == "1-year" } ?: return null
            // Smart cast from the previous line lets products be read without a safe call; a
            // missing "1-month" entry also returns null.
            val apiProduct1Month = products.products.find { it.interval == "1-month" } ?: return null
            // toFloat throws NumberFormatException on a non-numeric totalPrice, including the
            // empty-string default, so one bad product fails the whole call.
            return Pricing(
                    subscription1Year = Subscription.Yearly(
                            productId = apiProduct1Year.id,
                            weeklyPrice = apiProduct1Year.totalPrice.toFloat(),
                            monthlyPrice = apiProduct1Year.price,
                            yearlyPrice = apiProduct1Year.totalPriceWithCurrency,
                            currencyCode = apiProduct1Year.currency,
                            ltv = apiProduct1Year.ltv
                    ),
                    subscription1Month = Subscription.Monthly(
                            productId = apiProduct1Month.id,
                            weeklyPrice = apiProduct1Month.totalPrice.toFloat(),
                            monthlyPrice = apiProduct1Month.totalPriceWithCurrency,
                            currencyCode = apiProduct1Month.currency,
                            ltv = apiProduct1Month.ltv
                    ),
                    promoDetails = (apiProduct1Year.discountProduct ?: apiProduct1Month.discountProduct)?.takeIf {
                        // Keeps the discount only while expiresAt is at or after now; with
                        // expiresAt 1000 and the clock at 2000 it is dropped and promoDetails
                        // becomes null.
                        it.expiresAt >= System.currentTimeMillis()
                    }?.let {
                        // A positive trialDays selects TrialPromo; zero or negative selects
                        // DiscountPromo, so 7 gives a trial promo and 0 gives a discount promo.
                        if (it.trialDays > 0)
                            // yearlyPrice is filled only when the discount's interval is "1-year",
                            // so a "1-month" discount passes null.
                            Subscription.TrialPromo(
                                    productId = it.id,
                                    weeklyPrice = it.totalPrice.toFloat(),
                                    monthlyPrice = it.price,
                                    yearlyPrice = if (it.interval == "1-year") it.totalPriceWithCurrency else null,
                                    currencyCode = it.currency,
                                    ltv = it.ltv,
                                    discountedSubscriptionName = it.interval,
                                    expiration = it.expiresAt,
                                    percentOff = it.percentOff,
                                    trialDurationInDays = it.trialDays
                            )
                        else
                            Subscription.DiscountPromo(
                                    productId = it.id,
                                    weeklyPrice = it.totalPrice.toFloat(),
                                    monthlyPrice = it.price,
                                    yearlyPrice = if (it.interval == "1-year") it.totalPriceWithCurrency else null,
                                    currencyCode = it.currency,
                                    ltv = it.ltv,
                                    discountedSubscriptionName = it.interval,
                                    expiration = it.expiresAt,
                                    percentOff = it.percentOff
                            )
                    }
            )
        }
    }
}
