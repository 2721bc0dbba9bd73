/*
 * Defines the recurrence intervals MONTH and YEAR with their wire strings; UNKNOWN__ is left out
 * of the EnumType list.
 */
package app.learn.model

import com.apollographql.apollo3.api.EnumType

enum class RecurringInterval(val rawValue: String) {
    MONTH("MONTH"), YEAR("YEAR"), UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("RecurringInterval", listOf(
            "MONTH",
            "YEAR",
        ))
    }
}
