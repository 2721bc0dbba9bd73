/*
 * Defines the content access levels the server can send; each rawValue equals its constant's name,
 * and the EnumType registers every constant except UNKNOWN__.
 */
package app.learn.model

import com.apollographql.apollo3.api.EnumType

enum class ContentAccessStatus(val rawValue: String) {
    LOCKED("LOCKED"), METERED("METERED"), AVAILABLE("AVAILABLE"), UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("ContentAccessStatus", listOf(
            "LOCKED",
            "METERED",
            "AVAILABLE",
        ))
    }
}
