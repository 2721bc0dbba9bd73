/*
 * Three onboarding steps, each pairing a title string resource id with a description resource id.
 */
package app.endstate2

/**
 * Onboarding step enum
 */
enum class OnboardingStep(
    private val titleId: Int,
    private val descriptionId: Int
) {
    Welcome(2131886872, 2131886835),
    EarnXP(2131886283, 2131886282),
    LevelUp(2131886396, 2131886139);
    
    fun getDescriptionId(): Int = descriptionId
    fun getTitleId(): Int = titleId
}
