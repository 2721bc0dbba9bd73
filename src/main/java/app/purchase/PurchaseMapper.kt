/*
 * Converts RevenueCat offerings and packages into the app's Product models. buildOfferingDetails
 * turns offering metadata and optional MobileOffering settings into OfferingDetails, which
 * toOfferPackage and toTrialPackage use to decide whether a discount or free-trial product exists;
 * toPriceDetails and toPackageDetails map plain annual and monthly packages. Every price passes
 * through toCurrencyAmount, and ProductBundles groups each baseline product with an optional
 * offer. The object keeps no state between calls.
 */
package app.purchase

import app.learn.model.DiscountType
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOptions
import subscription.Product
import subscription.MobileOffering
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.util.Currency
import kotlin.math.pow
import kotlin.math.roundToInt

object PurchaseMapper {
    /**
     * Pairs the annual and monthly bundles, with equality, hashing and toString written out by
     * value.
     */
    internal class ProductBundles(
        val annual: Bundle<Product.Annual>,
        val monthly: Bundle<Product.Monthly>,
    ) {
        /**
         * Two bundles are equal when baseline and offer both match; two null offers count as
         * equal, and a null offer hashes as 0.
         */
        class Bundle<T : Product>(
            val baseline: ProductSet<T>,
            val offer: ProductSet<Product.Offer>?,
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Bundle<*>) return false

                if (baseline != other.baseline) return false
                if (offer != other.offer) return false

                return true
            }

            override fun hashCode(): Int {
                var result = baseline.hashCode()
                result = 31 * result + (offer?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String = "Bundle(baseline=$baseline, offer=$offer)"
        }

        /**
         * Links an app product to its RevenueCat package and an optional subscription option id;
         * all three take part in equality.
         */
        class ProductSet<T : Product>(
            val product: T,
            val rcPackage: Package,
            val subscriptionOptionId: String?,
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProductSet<*>) return false

                if (product != other.product) return false
                if (rcPackage != other.rcPackage) return false
                if (subscriptionOptionId != other.subscriptionOptionId) return false

                return true
            }

            override fun hashCode(): Int {
                var result = product.hashCode()
                result = 31 * result + rcPackage.hashCode()
                result = 31 * result + (subscriptionOptionId?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String =
                "ProductSet(product=$product, rcPackage=$rcPackage, subscriptionOptionId=$subscriptionOptionId)"
        }

        /**
         * Uses the offer's product only when it is itself a Product.Annual; any other offer type,
         * or no offer, falls back to the baseline product. Computed on first access.
         */
        private val annualProduct by lazy {
            (annual.offer?.product as? Product.Annual) ?: annual.baseline.product
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductBundles) return false

            if (annual != other.annual) return false
            if (monthly != other.monthly) return false

            return true
        }

        override fun hashCode(): Int {
            var result = annual.hashCode()
            result = 31 * result + monthly.hashCode()
            return result
        }

        override fun toString(): String = "ProductBundles(annual=$annual, monthly=$monthly)"
    }

    /**
     * A zero discountPercent or trialLength means toOfferPackage or toTrialPackage returns null.
     */
    data class OfferingDetails(
        val discountPercent: Int,
        val trialLength: Int,
        val offerExpiration: OffsetDateTime,
        val discountType: DiscountType?,
        val discountName: String?,
    )

    /**
     * Approximates lengths in days, so one month counts as 30 and one week as 7; UNKNOWN maps to
     * 0, which never equals a positive trial length.
     */
    private fun Period.Unit.toDays(value: Int): Int = when (this) {
        Period.Unit.DAY -> value
        Period.Unit.WEEK -> value * 7
        Period.Unit.MONTH -> value * 30
        Period.Unit.YEAR -> value * 365
        Period.Unit.UNKNOWN -> 0
    }

    /**
     * Returns the first option whose free phase lasts exactly the given number of days; options
     * without a free phase or billing period are skipped.
     */
    private fun findFreeTrialOption(options: SubscriptionOptions, days: Int): SubscriptionOption? {
        for (option in options) {
            val freePhase = option.freePhase ?: continue
            val billingPeriod = freePhase.billingPeriod ?: continue

            val numberOfDays = billingPeriod.unit.toDays(billingPeriod.value)

            if (numberOfDays == days) {
                return option
            }
        }

        return null
    }

    /**
     * A numeric discount is truncated, so 12.7 gives 12; text is parsed as an integer, so "15"
     * gives 15 and unparsable text gives 0.
     */
    internal fun buildOfferingDetails(
        offering: Offering,
        settings: MobileOffering?,
    ): OfferingDetails = OfferingDetails(
        discountPercent = when (val d = offering.metadata["discount"]) {
            null -> 0
            is Number -> d.toInt()
            else -> d.toString().toIntOrNull() ?: 0
        },
        trialLength = when (val t = offering.metadata["trial"]) {
            // Only a Boolean true matches and gives a 7-day trial; a string "true" or any other
            // value gives 0.
            true -> 7
            else -> 0
        },
        // Without a configured expiration the offer runs until the end of tomorrow.
        offerExpiration = settings?.expiration
            ?: OffsetDateTime.now().let { now ->
                OffsetDateTime.of(LocalDateTime.of(now.toLocalDate(), LocalTime.MAX), now.offset)
            }
            .plusDays(1),
        discountType = settings?.discountType,
        discountName = settings?.discountName,
    )

    // amountMicros carries six decimal places; rescale them to the currency's own fraction digits.
    internal fun toCurrencyAmount(price: Price): Double {
        // Example: USD has 2 fraction digits, so 9_990_000 micros is divided by 10^4 in integer
        // division to 999, then by 10^2 to 9.99; for JPY, with 0 digits, the divisors are 10^6 and
        // 1.
        val decimalPlacesDesired = Currency.getInstance(price.currencyCode).defaultFractionDigits.coerceAtLeast(0)
        val storedDecimalPlacesAdjusted = (6 - Currency.getInstance(price.currencyCode).defaultFractionDigits).coerceAtLeast(0)
        val amountCorrected = ((price.amountMicros / 10f.pow(storedDecimalPlacesAdjusted).roundToInt()).toDouble()
            / 10f.pow(decimalPlacesDesired))
        return amountCorrected
    }

    internal fun toPriceDetails(p: Package): Product.Annual {
        val currency = Currency.getInstance(p.product.price.currencyCode)
        // Price spread over 12 months.
        val price = toCurrencyAmount(p.product.price) / 12f
        // For a 59.99 annual price, the monthly amount 4.9991 is printed with %.2f as 5.00 after
        // the symbol; the id is the package identifier.
        return Product.Annual(
            id = p.identifier,
            price = toCurrencyAmount(p.product.price).toFloat(),
            monthlyPriceWithCurrency = "%s%,.${currency.defaultFractionDigits}f".format(currency.symbol, price),
            annualPriceWithCurrency = p.product.price.formatted,
            currency = currency.currencyCode,
        )
    }

    /**
     * Returns null unless the discount is positive, the package is monthly or annual, and the base
     * plan has a full-price phase; the id comes from the store product.
     */
    internal fun toOfferPackage(p: Package, details: OfferingDetails): Product.Discount? {
        val discountPercent = details.discountPercent
        if (discountPercent <= 0) {
            return null
        }

        val packageType = when (p.packageType) {
            PackageType.MONTHLY -> "1-month"
            PackageType.ANNUAL -> "1-year"
            else -> return null
        }

        val subscriptionOptions = p.product.subscriptionOptions ?: return null
        val fullPricePhase = subscriptionOptions.basePlan?.fullPricePhase ?: return null
        val d = details.offerExpiration

        // expiresAt adds the offset before converting to milliseconds, so 23:59:59 at +02:00
        // yields the millis of 23:59:59 UTC.
        return Product.Discount(
            id = p.product.id,
            price = toCurrencyAmount(p.product.price).toFloat(),
            monthlyPriceWithCurrency = fullPricePhase.pricePerMonth().formatted,
            annualPriceWithCurrency = if (packageType == "1-year") p.product.price.formatted else null,
            currency = p.product.price.currencyCode,
            interval = packageType,
            expiresAt = (d.toEpochSecond() + d.offset.totalSeconds) * 1_000,
            percentOff = details.discountPercent,
            discountType = details.discountType,
            discountName = details.discountName,
        )
    }

    /**
     * Needs a positive trial length and an option whose free phase spans exactly that many days,
     * such as 1 week for the 7-day trial; the matched option only gates the result, and none of
     * its fields are copied.
     */
    internal fun toTrialPackage(p: Package, details: OfferingDetails): Product.FreeTrial? {
        if (details.trialLength <= 0) {
            return null
        }

        val subscriptionOption = p.product.subscriptionOptions?.let { findFreeTrialOption(it, details.trialLength) }
        if (subscriptionOption?.freePhase == null) {
            return null
        }

        val subscriptionOptions = p.product.subscriptionOptions ?: return null
        val fullPricePhase = subscriptionOptions.basePlan?.fullPricePhase ?: return null

        val packageType = when (p.packageType) {
            PackageType.MONTHLY -> "1-month"
            PackageType.ANNUAL -> "1-year"
            else -> return null
        }

        val d = details.offerExpiration

        // percentOff also carries the offering's discount, so a trial can report a nonzero
        // discount.
        return Product.FreeTrial(
            price = toCurrencyAmount(p.product.price).toFloat(),
            percentOff = details.discountPercent,
            trialDays = details.trialLength,
            expiresAt = (d.toEpochSecond() + d.offset.totalSeconds) * 1_000,
            id = p.product.id,
            monthlyPriceWithCurrency = fullPricePhase.pricePerMonth().formatted,
            annualPriceWithCurrency = if (packageType == "1-year") p.product.price.formatted else null,
            currency = p.product.price.currencyCode,
            interval = packageType,
            discountName = details.discountName,
            discountType = details.discountType,
        )
    }

    /**
     * The store-formatted price is used unchanged as the monthly price.
     */
    internal fun toPackageDetails(p: Package): Product.Monthly {
        val currency = Currency.getInstance(p.product.price.currencyCode)
        return Product.Monthly(
            id = p.identifier,
            price = toCurrencyAmount(p.product.price).toFloat(),
            monthlyPriceWithCurrency = p.product.price.formatted,
            currency = currency.currencyCode,
        )
    }
}
