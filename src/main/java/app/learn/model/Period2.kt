/*
 * Defines period lengths with their wire strings.
 */
package app.learn.model

import com.apollographql.apollo3.api.EnumType

enum class Period2(val rawValue: String) {
    MONTH("MONTH"), THREE_MONTH("THREE_MONTH"), YEAR("YEAR"),
    LIFETIME("LIFETIME"), UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Registers under the schema name Period rather than the class name, listing four values
         * and leaving out UNKNOWN__.
         */
        val type: EnumType = EnumType("Period", listOf(
            "MONTH",
            "THREE_MONTH",
            "YEAR",
            "LIFETIME",
        ))
    }
}
