/*
 * Describes a purchasable plan read from JSON by Gson, optionally carrying a nested discount
 * product. The discount getters and the offer and checkout builders first check that the discount
 * exists and that its expiry, in epoch milliseconds, is still ahead, and otherwise fall back to
 * the base product's own fields. Those checks read the clock on every call, so their results can
 * change between calls. The plain properties near the end are fixed when the object is built.
 */
package org.jalmeza.android.data.models

import android.content.res.Resources
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import com.google.gson.annotations.SerializedName
import org.jalmeza.android.R
import org.jalmeza.android.utils.BrUi

data class Product(
    @SerializedName("id") val sku: String? = null,
    @SerializedName("price") val price: String = "",
    @SerializedName("total_price") internal val totalPrice: String? = null,
    @SerializedName("pricing_interval") val pricingInterval: String? = null,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("interval") val interval: String? = null,
    @SerializedName("ltv") val ltv: String? = null,
    @SerializedName("percent_off") val percentOff: Int = 0,
    @SerializedName("trial_length_in_days") val trialDays: Int = 0,
    @SerializedName("expires") val expires: Long = 0,
    @SerializedName("discount_product") val discountProduct: Product? = null
) {

    /**
     * Percent off of the active discount, or 0 when there is none or it has lapsed.
     */
    val discountAmount: Int
        get() = discountProduct.let {
            if (it != null && !it.isExpired()) it.percentOff else 0
        }

    /**
     * Whole seconds left on the discount, truncated by integer division; a discount expiring
     * 90,500 ms from now gives 90.
     */
    val discountExpirySeconds: Long
        get() = discountProduct.let {
            if (it != null && !it.isExpired()) {
                (it.expires - System.currentTimeMillis()) / 1000
            } else 0
        }

    /**
     * A product whose expires was left at its default of 0 always counts as expired.
     */
    private fun isExpired() = expires < System.currentTimeMillis()

    /**
     * Only the two known interval keys map to localized labels; any other value, null included, is
     * returned unchanged.
     */
    fun intervalName(res: Resources) = when (interval) {
        "1-month" -> res.getString(R.string.paywall_monthly)
        "1-year" -> res.getString(R.string.paywall_annual)
        else -> interval
    }

    /**
     * While the discount is active its totalPrice wins, even if that value is null.
     */
    fun totalPrice() = discountProduct.let {
        if (it != null && !it.isExpired()) it.totalPrice else totalPrice
    }

    fun getOfferString(res: Resources): String? {
        val dp = discountProduct
        return if (dp == null || dp.isExpired()) null else {
            // Split the remaining time into hours, minutes and seconds
            var time = (dp.expires - System.currentTimeMillis()) / 1000
            // For 3725 seconds left, hours is 1, leaving 125, then minutes is 2, leaving 5
            // seconds.
            val hours = time / 3600
            time -= if (hours > 0) hours * 3600 else 0
            val minutes = time / 60
            time -= if (minutes > 0) minutes * 60 else 0
            // A percent discount takes precedence over a trial; a discount with neither yields no
            // offer text.
            when {
                dp.percentOff != 0 -> BrUi.format(res,
                    R.string.paywall_premium_discount, dp.percentOff,
                    hours, minutes, time)
                dp.trialDays != 0 -> BrUi.format(res, R.string.paywall_trial,
                    res.getQuantityString(R.plurals.paywall_days, dp.trialDays, dp.trialDays),
                    hours, minutes, time)
                else -> null
            }
        }
    }

    /**
     * pricingInterval is passed twice, and the suffix "s" is added only when duration is above 1.
     */
    private fun getCheckoutString(res: Resources, priceString: String) =
        SpannableString(BrUi.format(res, R.string.paywall_product, priceString,
            pricingInterval, duration, pricingInterval, if (duration > 1) "s" else ""))

    /**
     * A trial shows the discount's price, a discount with no percent off shows the base price, and
     * a percent discount shows both prices.
     */
    fun getCheckoutString(res: Resources): SpannableString {
        val dp = discountProduct
        return if (dp == null || dp.isExpired()) getCheckoutString(res, price)
        else when {
            dp.trialDays != 0 -> getCheckoutString(res, dp.price)
            dp.percentOff == 0 -> getCheckoutString(res, price)
            else -> {
                val text = BrUi.format(res, R.string.paywall_discount, price, dp.price)
                val spannable = getCheckoutString(res, text)
                // Span offsets count from the start of the whole checkout text. They rely on the
                // base price coming first with one character before the discount price; for
                // "$9.99" the strike covers 0 to 5 and the accent colour starts at 6.
                spannable.setSpan(
                    StrikethroughSpan(), 0, price.length, 0)
                spannable.setSpan(
                    ForegroundColorSpan(BrUi.getColor(res, R.color.accent)),
                    price.length + 1, price.length + 1 + dp.price.length, 0)
                spannable
            }
        }
    }

    /**
     * Any interval other than "1-month", null included, is reported as annual.
     */
    val analyticsAction = if ("1-month" == interval) ANALYTICS_MONTHLY else ANALYTICS_ANNUAL

    /**
     * Raw expiry kept at construction, even when the discount has already lapsed; 0 when there is
     * no discount.
     */
    val offerExpiry = discountProduct.let {
        if (it != null) it.expires else 0L
    }

    /**
     * True for every interval except "1-month", including null.
     */
    val billedOnce = "1-month" != interval

    companion object {
        private var ANALYTICS_MONTHLY = "clicked_b2_monthly"
        private var ANALYTICS_ANNUAL = "clicked_b2_annual"
    }
}
