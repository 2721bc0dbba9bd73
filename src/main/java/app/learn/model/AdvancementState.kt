/*
 * Mirrors the AdvancementStates schema enum; each constant keeps its wire string in rawValue.
 */
package app.learn.model

import com.apollographql.apollo3.api.EnumType

enum class AdvancementState(val rawValue: String) {
    FIRST("FIRST"), TOP_THREE("TOP_THREE"), PROMOTION("PROMOTION"),
    CLOSE_TO_PROMOTION("CLOSE_TO_PROMOTION"), OUT_OF_DEMOTION("OUT_OF_DEMOTION"), NEW_LEAGUE_WEEK("NEW_LEAGUE_WEEK"),
    GENERIC("GENERIC"), JOINED_LEAGUES("JOINED_LEAGUES"), UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists only the schema values: UNKNOWN__ exists on the Kotlin side alone, and the schema
         * name is plural, unlike the class.
         */
        val type: EnumType = EnumType("AdvancementStates", listOf(
            "FIRST",
            "TOP_THREE",
            "PROMOTION",
            "CLOSE_TO_PROMOTION",
            "OUT_OF_DEMOTION",
            "NEW_LEAGUE_WEEK",
            "GENERIC",
            "JOINED_LEAGUES",
        ))
    }
}
