/*
 * Defines the progress states of a gameboard node, each with its wire string; the EnumType, under
 * the same schema name, lists the four server values and leaves out UNKNOWN__.
 */
package app.learn.model

import com.apollographql.apollo3.api.EnumType

enum class GameboardNodeStatus(val rawValue: String) {
    NOT_STARTED("NOT_STARTED"), PRACTICE_INCOMPLETE("PRACTICE_INCOMPLETE"), COMPLETE("COMPLETE"),
    LESSON_INCOMPLETE("LESSON_INCOMPLETE"), UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("GameboardNodeStatus", listOf(
            "NOT_STARTED",
            "PRACTICE_INCOMPLETE",
            "COMPLETE",
            "LESSON_INCOMPLETE",
        ))
    }
}
