/*
 * Describes an offering with its trial length, discount details and optional expiry, with
 * hand-written equality and hashing that both use every property.
 */
package subscription

import app.learn.model.DiscountType
import java.time.OffsetDateTime

public data class MobileOffering(
    val id: String,
    val trialLengthDays: Int,
    val discountPercent: Int,
    val discountType: DiscountType?,
    val discountName: String?,
    val expiration: OffsetDateTime?,
) {
    public override fun hashCode(): Int {
        var result = id.hashCode()
        // Each step multiplies by 31 before adding the next field, so the field order changes the
        // hash; null fields contribute 0.
        result = 31 * result + trialLengthDays
        result = 31 * result + discountPercent
        result = 31 * result + (discountType?.hashCode() ?: 0)
        result = 31 * result + (discountName?.hashCode() ?: 0)
        result = 31 * result + (expiration?.hashCode() ?: 0)
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileOffering) return false
        if (id != other.id) return false
        if (trialLengthDays != other.trialLengthDays) return false
        if (discountPercent != other.discountPercent) return false
        if (discountType != other.discountType) return false
        if (discountName != other.discountName) return false
        // OffsetDateTime equality also compares the offset, so the same instant written with
        // different offsets counts as unequal.
        if (expiration != other.expiration) return false
        return true
    }
}
