/*
 * Defines the display variants for the streak-charge end state; these constants are lowercase so
 * they match their wire strings exactly, unlike the other enums.
 */
package app.learn.model

import com.apollographql.apollo3.api.EnumType

enum class StreakChargeEndstateDisplay(val rawValue: String) {
    show_welcome("show_welcome"), show_earned("show_earned"), UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("StreakChargeEndstateDisplay", listOf(
            "show_welcome",
            "show_earned",
        ))
    }
}
