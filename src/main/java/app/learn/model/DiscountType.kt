/*
 * Lists the kinds of discount with their wire strings; the companion's EnumType, named
 * DiscountType, lists only MARKETING_REDIRECT and SEASONAL.
 */
package app.learn.model

import com.apollographql.apollo3.api.EnumType

enum class DiscountType(val rawValue: String) {
    MARKETING_REDIRECT("MARKETING_REDIRECT"), SEASONAL("SEASONAL"), UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("DiscountType", listOf(
            "MARKETING_REDIRECT",
            "SEASONAL",
        ))
    }
}
