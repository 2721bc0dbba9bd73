package app.endstate2

/**
 * Written from its callers (StreakTitleContent, endstate's ValueChangeLambda, the Java restart lambdas
 * of the streak goal page): a streak goal the user can pick, its length in days and the
 * encouragement shown beside it.
 */
data class GoalAnimationInfo(
    val length: Int,
    val encouragement: String,
)
