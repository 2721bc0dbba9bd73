/*
 * Holds the wire values for an end-state option's icon, KEY or TIMER; UNKNOWN__ is declared here
 * but left out of the EnumType list.
 */
package app.learn.model

import com.apollographql.apollo3.api.EnumType

enum class ContentAccessEndstateOptionIcon(val rawValue: String) {
    KEY("KEY"), TIMER("TIMER"), UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("ContentAccessEndstateOptionIcon", listOf(
            "KEY",
            "TIMER",
        ))
    }
}
