package org.jalmeza.android.payment;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jalmeza.android.R;
import org.jalmeza.android.utils.BrUi;

/**
 * Gson-mapped paywall product; when discountProduct is present and unexpired, its price, trial and
 * percentage take precedence over this product's own.
 */
public final class Product {

    @Retention(RetentionPolicy.SOURCE)
    @interface Interval {
        String ANNUAL = "1-year";
        String MONTHLY = "1-month";
    }

    private static final String ANALYTICS_ANNUAL = "clicked_b2_annual";
    private static final String ANALYTICS_MONTHLY = "clicked_b2_monthly";

    @SerializedName("id")
    public String sku;

    @SerializedName("price")
    public String price;

    @SerializedName("total_price")
    public String totalPrice;

    @SerializedName("ltv")
    public String ltv;

    @SerializedName("currency")
    public String currency;

    @SerializedName("pricing_interval")
    public String pricingInterval;

    @SerializedName("interval")
    public String interval;

    @SerializedName("duration")
    public int duration;

    @SerializedName("expires")
    public long expires;

    @SerializedName("trial_length_in_days")
    public int trialDays;

    @SerializedName("percent_off")
    public int percentOff;

    @SerializedName("discount_product")
    Product discountProduct;

    /** Returns a name for this product's interval, or [interval] when unknown */
    @NonNull
    String getIntervalName(@NonNull Resources res) {
        if (Interval.MONTHLY.equals(this.interval)) {
            return res.getString(R.string.paywall_monthly);
        }
        if (Interval.ANNUAL.equals(this.interval)) {
            return res.getString(R.string.paywall_annual);
        }
        return this.interval;
    }

    /** Returns true if this is a one-time billed and not recurring */
    boolean billedOnce() {
        // Anything not exactly MONTHLY counts as billed once, including a null or unrecognised
        // interval.
        return !Interval.MONTHLY.equals(interval);
    }

    /** Returns totalPrice, accounting for a possible discount offer. */
    @NonNull
    String getTotalPrice() {
        return hasOffer() ? discountProduct.totalPrice : totalPrice;
    }

    /** Returns an analytics tracking action. */
    String getAnalyticsAction() {
        // Any interval other than MONTHLY, including null, is tracked as annual.
        return Interval.MONTHLY.equals(interval) ? ANALYTICS_MONTHLY : ANALYTICS_ANNUAL;
    }

    /** Returns true if this product has an offer. */
    boolean hasOffer() {
        // An offer counts only while its expiry, in epoch milliseconds, is still ahead of the
        // current clock.
        return discountProduct != null && System.currentTimeMillis() < discountProduct.expires;
    }

    /** Returns the timestamp after which a discount offer expires, or 0 for none. */
    long getOfferExpiry() {
        // Unlike the other offer getters this ignores whether the offer has already expired.
        return discountProduct != null ? discountProduct.expires : 0L;
    }

    /** Returns a percentage off or 0 if this isn't a discount offer. */
    int getDiscountAmount() {
        return hasOffer() ? discountProduct.percentOff : 0;
    }

    /** Returns the time left in an offer in seconds. */
    long getDiscountExpirySeconds() {
        return hasOffer() ? (discountProduct.expires - System.currentTimeMillis()) / 1000L : 0L;
    }

    /**
     * Returns the offer text with the time remaining in hours, minutes and seconds,
     * either for a percentage discount or for free trial days; null when there is no offer.
     **/
    String getOfferString(@NonNull Context context) {
        if (!hasOffer()) {
            return null;
        }
        // Seconds are truncated, e.g. 7384 s gives 2 hours, then 184 % 7200 leaves 184, 3 minutes,
        // and 184 % 180 leaves 4 seconds.
        long sec = (discountProduct.expires - System.currentTimeMillis()) / 1000;
        long hours = sec / 3600;
        if (hours > 0) {
            // The modulus by hours*3600 equals sec - hours*3600 here because hours = sec / 3600,
            // so it only strips whole hours.
            sec = sec % (hours * 3600);
        }
        long mins = sec / 60;
        if (mins > 0) {
            sec = sec % (mins * 60);
        }

        Resources res = context.getResources();

        // A percentage discount is chosen over trial days when both are set.
        if (discountProduct.percentOff != 0) {
            return BrUi.format(res,
                    R.string.paywall_premium_discount,
                    discountProduct.percentOff,
                    hours,
                    mins,
                    sec
            );
        } else if (discountProduct.trialDays != 0) {
            return BrUi.format(res,
                    R.string.paywall_trial,
                    res.getQuantityString(
                            R.plurals.paywall_days,
                            discountProduct.trialDays,
                            discountProduct.trialDays
                    ),
                    hours,
                    mins,
                    sec
            );
        } else {
            return null;
        }
    }

    private SpannableString getCheckoutString(@NonNull Resources res, @NonNull String price) {
        // pricingInterval and duration fill two slots each, and the trailing "s" pluralises when
        // duration is above 1.
        return new SpannableString(BrUi.format(res, R.string.paywall_product,
                price,
                pricingInterval,
                duration,
                pricingInterval,
                duration > 1 ? "s" : ""
        ));
    }

    /**
     * Returns the checkout text; with a percentage discount the original price
     * is struck through and the discounted price highlighted.
     **/
    SpannableString getCheckoutString(@NonNull Context context) {
        Resources res = context.getResources();
        // A trial offer shows only the discount product's price, with no strikethrough.
        if (hasOffer() && discountProduct.trialDays != 0) {
            return getCheckoutString(res, discountProduct.price);
        } else if (!hasOffer() || discountProduct.percentOff == 0) {
            return getCheckoutString(res, price);
        } else {
            SpannableString withDiscount = getCheckoutString(res,
                    BrUi.format(res, R.string.paywall_discount, price, discountProduct.price));

            // The span offsets assume the paywall_discount text starts with the original price
            // followed by one separator character and then the discounted price; changing that
            // string shifts the spans.
            int off = price.length();

            // Strikethrough first price.
            withDiscount.setSpan(new StrikethroughSpan(), 0, off, 0);

            // Highlight price with offer.
            withDiscount.setSpan(new ForegroundColorSpan(BrUi.getColor(res, R.color.accent)),
                    off + 1, off + 1 + discountProduct.price.length(), 0);

            return withDiscount;
        }
    }

    @Override
    public String toString() {
        return "{sku=" + sku + " price=" + totalPrice + " ltv=" + ltv + " currency=" + currency + " interval=" + interval + "}";
    }
}
