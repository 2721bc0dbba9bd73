/*
 * Describes one purchasable subscription from the JSON reply, optionally with a nested discount
 * product of the same type. The discount's expires time decides whether that offer is live. The
 * discount helpers all go through hasActiveDiscount, which compares expires with the current
 * clock, so a result read earlier can be stale. formatPrice and describeDiscount turn the product
 * and its discount into display text using string resources.
 */
package org.jalmeza.android.api.responses;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import org.jalmeza.android.R;

import com.google.gson.annotations.SerializedName;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Product {
    @SerializedName("id") public final String sku;
    @SerializedName("price") public final String price;
    @SerializedName("total_price") public final String totalPrice;
    @SerializedName("pricing_interval") public final String pricingInterval;
    @SerializedName("duration") public final int duration;
    @SerializedName("currency") public final String currency;
    @SerializedName("interval") public final String interval;
    @SerializedName("ltv") public final String ltv;
    @SerializedName("percent_off") public final int percentOff;
    @SerializedName("trial_length_in_days") public final int trialDays;
    @SerializedName("expires") public final long expires;
    @SerializedName("discount_product") public final Product discountProduct;

    /**
     * Defaults for absent keys: price is an empty string, the numbers are 0 and every other
     * reference is null, so a product without a "discount_product" key has no discount.
     */
    public Product() {
        sku = null;
        price = "";
        totalPrice = null;
        pricingInterval = null;
        duration = 0;
        currency = null;
        interval = null;
        ltv = null;
        percentOff = 0;
        trialDays = 0;
        expires = 0L;
        discountProduct = null;
    }

    public final String getSku() {
        return this.sku;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getTotalPrice() {
        return this.totalPrice;
    }

    public final String getPricingInterval() {
        return this.pricingInterval;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getInterval() {
        return this.interval;
    }

    public final String getLtv() {
        return this.ltv;
    }

    public final Product getDiscountProduct() {
        return this.discountProduct;
    }

    /**
     * Returns the nested discount only while it is active, and null otherwise. The percent,
     * seconds-left and effective-price helpers build on this check.
     */
    public final Product getActiveDiscount() {
        return hasActiveDiscount() ? discountProduct : null;
    }

    /**
     * Unlike the helpers around it, this returns the nested expiry even after it has passed, and 0
     * when there is no discount product.
     */
    public final long getDiscountExpires() {
        Product discountProduct = this.discountProduct;
        return discountProduct != null ? discountProduct.expires : 0L;
    }

    /**
     * Integer division truncates, so an offer expiring 90,500 ms from now gives 90 seconds.
     */
    public final long getDiscountSecondsLeft() {
        Product product = getActiveDiscount();
        return product != null ?
                (product.expires - System.currentTimeMillis()) / 1000 : 0L;
    }

    public final int getDiscountPercent() {
        Product product = getActiveDiscount();
        return product != null ? product.percentOff : 0;
    }

    /**
     * The comparison is strict, so at the exact millisecond of expires the offer already counts as
     * inactive.
     */
    public final boolean hasActiveDiscount() {
        return discountProduct != null
                && (System.currentTimeMillis() < discountProduct.expires);
    }

    /**
     * Prefers the active discount's totalPrice. If no discount is active, or its totalPrice is
     * null, it falls back to this product's own totalPrice, which may itself be null.
     */
    public final String getEffectiveTotalPrice() {
        Product product = getActiveDiscount();
        if (product != null) {
            String discountPrice = product.totalPrice;
            if (discountPrice != null)
                return discountPrice;
        }
        return totalPrice;
    }

    /**
     * Only the exact interval "1-month" counts as not annual; any other value, including null,
     * makes this true.
     */
    public final boolean isAnnual() {
        return !Intrinsics.areEqual(interval, "1-month");
    }

    /**
     * Uses the same "1-month" test as isAnnual, so the two always agree: a monthly interval gives
     * the monthly event name and every other value gives the annual one.
     */
    public final String getClickEventName() {
        if (Intrinsics.areEqual(interval, "1-month"))
            return "clicked_b2_monthly";
        else
            return "clicked_b2_annual";
    }

    /**
     * Fills paywall_product with the price, the pricing interval, the duration as text, the
     * interval again and a plural suffix. Duration 3 passes "s"; duration 1 or 0 passes an empty
     * suffix.
     */
    public final SpannableString formatPriceLine(Resources resources, String price) {
        return new SpannableString(resources.getString(
                R.string.paywall_product, price, pricingInterval, String.valueOf(duration),
                pricingInterval, duration > 1 ? "s" : ""));
    }

    /**
     * Shows the plain price when no discount is active, or when the discount has neither trial
     * days nor percent off. A discount with trial days shows only the discount price. A
     * percent-off discount shows both prices with spans. Trial days are checked first, so a
     * discount with both is shown as a trial.
     */
    public final SpannableString formatPrice(Context context) {
        SpannableString line;
        Resources res = context.getResources();
        if (hasActiveDiscount()) {
            Product discount = discountProduct;
            if (discount.trialDays != 0)
                line = formatPriceLine(res, discountProduct.price);
            else if (discount.percentOff != 0) {
                String str = res.getString(R.string.paywall_discount,
                        price, discount.price);
                // The span offsets only line up if the formatted line begins with the original
                // price, then one separator character, then the discount price. For example, price
                // "9.99" with discount "4.99" strikes characters 0 to 4 and colours 5 to 9.
                int limit = price.length();
                line = formatPriceLine(res, str);
                line.setSpan(new StrikethroughSpan(), 0, limit, 0);
                ForegroundColorSpan priceSpan =
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.highlight));
                line.setSpan(priceSpan, limit + 1,
                        (limit + 1) + discountProduct.price.length(), 0);
            } else
                line = formatPriceLine(res, price);
        } else line = formatPriceLine(res, price);
        return line;
    }

    public final String describeDiscount(Resources res) {
        String sb;
        Product discoupon = getActiveDiscount();
        if (discoupon != null) {
            // Splits the remaining seconds into hours, minutes and seconds: 7,384 s gives 2 hours
            // with 184 s left, then 3 minutes and 4 seconds.
            long diff = (discoupon.expires - System.currentTimeMillis()) / 1000;
            long hours = diff / 3600;
            if (hours > 0) diff -= hours * 3600;
            long minutes = diff / 60;
            if (minutes > 0) diff -= minutes * 60;
            // Percent off is tested before trial days here, the reverse of formatPrice, so a
            // discount with both is described as a percentage. Null is returned when no discount
            // is active or the discount has neither value.
            if (discoupon.percentOff != 0) {
                StringBuilder str = new StringBuilder();
                String append = res.getString(R.string.paywall_premium_discount,
                        discoupon.percentOff);
                str.append(append);
                // line break between the discount text and its expiry
                str.append('\n');
                sb = str.append(res.getString(R.string.paywall_discount_expiry,
                        hours, minutes, diff)).toString();
            } else if (discoupon.trialDays != 0) {
                String free = res.getQuantityString(R.plurals.paywall_days,
                        discoupon.trialDays, discoupon.trialDays);
                sb = res.getString(R.string.paywall_trial, free, hours, minutes, diff);
            } else return null;
        } else sb = null;
        return sb;
    }

    public final String getLocalizedInterval(Resources res) {
        String lastCode = interval;
        if (lastCode != null) {
            // Each case matches the string's hash and then confirms with equals, so only the exact
            // values "1-year" and "1-month" are localized. Any other interval, and null, is
            // returned unchanged.
            switch (lastCode.hashCode()) {
                case 1448091737: if (lastCode.equals("1-year"))
                    return res.getString(R.string.paywall_annual); break;
                case 1930399204: if (lastCode.equals("1-month"))
                    return res.getString(R.string.paywall_monthly); break;
            }
        }
        return interval;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof Product))
            return false;
        Product product = (Product) other;
        // Compares all twelve fields and recurses into discountProduct, so two products that
        // differ only in their nested offer are not equal.
        return Intrinsics.areEqual(sku, product.sku) &&
                Intrinsics.areEqual(price, product.price) &&
                Intrinsics.areEqual(totalPrice, product.totalPrice) &&
                Intrinsics.areEqual(pricingInterval, product.pricingInterval) &&
                duration == product.duration &&
                Intrinsics.areEqual(currency, product.currency) &&
                Intrinsics.areEqual(interval, product.interval) &&
                Intrinsics.areEqual(ltv, product.ltv) &&
                percentOff == product.percentOff &&
                trialDays == product.trialDays &&
                expires == product.expires &&
                Intrinsics.areEqual(discountProduct, product.discountProduct);
    }

    @Override
    public int hashCode() {
        int result = sku != null ? sku.hashCode() : 0;
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (totalPrice != null ? totalPrice.hashCode() : 0);
        result = 31 * result + (pricingInterval != null ? pricingInterval.hashCode() : 0);
        result = 31 * result + ((Integer) duration).hashCode();
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        result = 31 * result + (interval != null ? interval.hashCode() : 0);
        result = 31 * result + (ltv != null ? ltv.hashCode() : 0);
        result = 31 * result + ((Integer) percentOff).hashCode();
        result = 31 * result + ((Integer) trialDays).hashCode();
        result = 31 * result + ((Long) expires).hashCode();
        result = 31 * result + (discountProduct != null ? discountProduct.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Product(");
        sb.append("sku=").append(sku);
        sb.append(", price=").append(price);
        sb.append(", totalPrice=").append(totalPrice);
        sb.append(", pricingInterval=").append(pricingInterval);
        sb.append(", duration=").append(duration);
        sb.append(", currency=").append(currency);
        sb.append(", interval=").append(interval);
        sb.append(", ltv=").append(ltv);
        sb.append(", percentOff=").append(percentOff);
        sb.append(", trialDays=").append(trialDays);
        sb.append(", expires=").append(expires);
        sb.append(", discountProduct=").append(discountProduct).append(")");
        return sb.toString();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final Companion Companion = new Companion(null);
}
