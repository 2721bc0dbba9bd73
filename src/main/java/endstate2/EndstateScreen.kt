/*
 * Models each screen that can follow a lesson as a sealed set of data classes, each pairing
 * display data with callbacks the screen invokes. Because the interface is sealed, a `when` over
 * it can be exhaustive, so adding a variant forces every such `when` to handle it. The generated
 * equality compares lambda fields by reference, so two otherwise identical screens built with
 * fresh callbacks are not equal.
 */
package endstate2

import app.lesson.state.Exercise.ContentType
import app.lesson.state.ExerciseSignificance
import app.league.Endstate
import content.access.MeteredContent
import java.time.OffsetDateTime
import leaderboard.Leaderboard.LeaderboardData

sealed interface EndstateScreen {
    /**
     * Chapter number and chapter count are separate fields, and course completion is passed in
     * through isCourseComplete rather than worked out from them here.
     */
    data class ChapterCelebration(
        val courseTitle: String,
        val isCourseComplete: Boolean,
        val chapterNumber: Int,
        val courseChapters: Int,
        val freeContentAvailable: Boolean,
        val isCombinedEndstate: Boolean,
        val isUserPremium: Boolean,
        val onViewed: () -> Unit,
        val onContinue: () -> Unit,
    ) : EndstateScreen

    /**
     * endstate is nullable, so a leaderboard can be shown with no league result; the Boolean and
     * Int callbacks carry a value back from the screen.
     */
    data class Leagues(
        val leaderboard: LeaderboardData,
        val endstate: Endstate?,
        val wasJustUnlocked: Boolean,
        val onViewedLeaguesUnlocked: () -> Unit,
        val onViewedLeaderboard: () -> Unit,
        val onViewedRankChange: () -> Unit,
        val onContinueLeaderboard: (Boolean) -> Unit,
        val onContinueLeaguesUnlocked: (Boolean) -> Unit,
        val onViewedWhatAreLeaguesPage: (Int) -> Unit,
        val onContinueWhatAreLeaguesPage: (Int) -> Unit,
    ) : EndstateScreen

    /**
     * earnedXp and exerciseSignificance may be null, and onRatingPromptShown receives an
     * OffsetDateTime from the screen.
     */
    data class Lesson(
        val contentType: ContentType,
        val earnedXp: XpReward?,
        val exerciseSignificance: ExerciseSignificance?,
        val isCombinedEndstate: Boolean,
        val willShowRatingPrompt: Boolean,
        val willShowStreakCelebration: Boolean,
        val onViewed: () -> Unit,
        val onRatingPromptShown: (OffsetDateTime) -> Unit,
        val onRatingSubmitted: () -> Unit,
        val onContinue: (Boolean) -> Unit,
    ) : EndstateScreen

    /**
     * Unlike most variants, onViewed here takes a Boolean.
     */
    data class Paywall(
        val onViewed: (Boolean) -> Unit,
        val onContinue: () -> Unit,
    ) : EndstateScreen

    data class PushNotifications(
        val onViewed: () -> Unit,
        val onPushNotificationResult: (Boolean) -> Unit,
        val onClickMaybeLater: () -> Unit,
    ) : EndstateScreen

    /**
     * The field type is written as app.state.Streak because the simple name Streak would resolve
     * to this nested class; onViewed is a StreakHandler, not a plain lambda.
     */
    data class Streak(
        val streak: app.state.Streak,
        val contentType: ContentType,
        val exerciseSignificance: ExerciseSignificance?,
        val firstName: String?,
        val onViewed: StreakHandler,
        val onContinue: (Boolean) -> Unit,
    ) : EndstateScreen

    data class StreakCharges(
        val onViewed: () -> Unit,
        val onContinue: () -> Unit,
    ) : EndstateScreen

    data class StreakGoal(
        val exerciseSignificance: ExerciseSignificance?,
        val onViewed: () -> Unit,
        val onContinue: () -> Unit,
        val onSelectGoalLength: (Int) -> Unit,
        val onViewedIntro: () -> Unit,
        val onContinueIntro: () -> Unit,
    ) : EndstateScreen

    /**
     * Has only a viewed callback and no continue callback.
     */
    data class VideoAd(
        val onViewed: () -> Unit,
    ) : EndstateScreen

    /**
     * Same callbacks as ComparisonTablePremiumNudge, plus the metered content it refers to.
     */
    data class ContentMeteringPremiumNudge(
        val content: MeteredContent,
        val onViewed: () -> Unit,
        val onGoPremium: () -> Unit,
        val onContinueLimited: () -> Unit,
    ) : EndstateScreen

    data class ComparisonTablePremiumNudge(
        val onViewed: () -> Unit,
        val onGoPremium: () -> Unit,
        val onContinueLimited: () -> Unit,
    ) : EndstateScreen
}
