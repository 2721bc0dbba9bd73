package app.lesson.state

/**
 * Written from its callers (the end-state pages, StreakMessages): what a finished exercise means to
 * the user, the first one they finished (from the onboarding or not).
 */
enum class ExerciseSignificance {
    First,
    FirstFromNux,
}
