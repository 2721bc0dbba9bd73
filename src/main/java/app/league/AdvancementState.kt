/*
 * Lists league advancement states; every one except GENERIC is flagged as an advancement
 * milestone.
 */
package app.league

enum class AdvancementState(val isAdvancementMilestone: Boolean) {
    CLOSE_TO_PROMOTION(true),
    FIRST(true),
    GENERIC(false),
    JOINED_LEAGUES(true),
    NEW_LEAGUE_WEEK(true),
    OUT_OF_DEMOTION(true),
    PROMOTION(true),
    TOP_THREE(true);
}
