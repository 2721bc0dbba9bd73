/*
 * Holds the wire values for an end-state option's action; the companion's EnumType lists DISMISS
 * and PAYWALL but not UNKNOWN__.
 */
package app.learn.model

import com.apollographql.apollo3.api.EnumType

enum class ContentAccessEndstateOptionAction(val rawValue: String) {
    DISMISS("DISMISS"), PAYWALL("PAYWALL"), UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("ContentAccessEndstateOptionAction", listOf(
            "DISMISS",
            "PAYWALL",
        ))
    }
}
