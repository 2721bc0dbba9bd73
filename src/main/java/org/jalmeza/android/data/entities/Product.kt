/*
 * Models a purchasable plan whose fields carry Gson JSON names and defaults for missing keys, plus
 * an optional discount variant. While the discount's expiry is in the future, the effective*
 * properties return its SKU, prices and LTV instead of the base ones. The clock is read on every
 * access, so two reads made either side of the expiry instant can return different values.
 */
package org.jalmeza.android.data.entities

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Product(
    @SerializedName("id") val sku: String = "",
    @SerializedName("price") val price: String = "",
    @SerializedName("total_price") val totalPrice: String = "",
    @SerializedName("total_price_with_currency") val totalPriceWithCurrency: String = "",
    @SerializedName("pricing_interval") val pricingInterval: String = "",
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("currency") val currency: String = "",
    @SerializedName("interval") val interval: String = "1-year",
    @SerializedName("ltv") val ltv: String = "",
    @SerializedName("discount_product") val discountProduct: DiscountProduct? = null
) {
    /**
     * Any interval other than "1-month", including the default "1-year", maps to the annual event.
     */
    val analyticsEventName: String
        get() = when (interval) {
            "1-month" -> "clicked_b2_monthly"
            else -> "clicked_b2_annual"
        }

    // The discount product only counts while it has not expired.
    val activeDiscountProduct: DiscountProduct?
        get() = discountProduct?.takeIf { it.isActive }

    /**
     * False when there is no discount or it has expired, even if it has trial days.
     */
    val hasTrial: Boolean
        get() = activeDiscountProduct?.hasTrial == true

    /**
     * The elvis operator falls back only on null, so an active discount with an empty ltv yields
     * "" and not the base ltv.
     */
    val effectiveLtv: String
        get() = activeDiscountProduct?.ltv ?: ltv

    val effectiveSku: String
        get() = activeDiscountProduct?.sku ?: sku

    val effectiveTotalPrice: String
        get() = activeDiscountProduct?.totalPrice ?: totalPrice

    val effectiveTotalPriceWithCurrency: String
        get() = activeDiscountProduct?.totalPriceWithCurrency ?: totalPriceWithCurrency

    /**
     * Matches the discount SKU even after the discount expires, unlike effectiveSku.
     */
    fun matchesSku(other: String): Boolean = sku == other || discountProduct?.sku == other

    @Serializable
    data class DiscountProduct(
        @SerializedName("id") val sku: String = "",
        @SerializedName("price") val price: String = "",
        @SerializedName("total_price") val totalPrice: String = "",
        @SerializedName("total_price_with_currency") val totalPriceWithCurrency: String = "",
        @SerializedName("ltv") val ltv: String = "",
        @SerializedName("percent_off") val percentOff: Int = 0,
        @SerializedName("trial_length_in_days") val trialDays: Int = 0,
        @SerializedName("expires") val expiresAt: Long = 0,
    ) {
        val hasTrial: Boolean
            get() = trialDays > 0

        /**
         * Compares against epoch milliseconds, so the default expiresAt of 0 makes a discount
         * inactive.
         */
        val isActive: Boolean
            get() = System.currentTimeMillis() < expiresAt
    }
}
