package endstate2

import app.braze.bridge2.FullViewGeofenceSupplier
import app.braze.bridge2.FullViewPushSupplier
import app.braze.bridge2.FullViewSupplier
import app.braze.bridge2.HtmlBaseViewSupplier
import app.braze.bridge2.HtmlLeaderboardSupplier
import app.braze.bridge2.HtmlPaywallSupplier
import app.braze.bridge2.WebViewNuxSupplier
import app.braze.dispatch.BrazeCallbackLogThunk
import app.braze.dispatch.PushTask
import app.braze.tasks.BrazeDispatchTask
import app.braze.tasks.GeofenceUnitThunk
import app.lesson.state.Exercise.ContentType
import app.lesson.state.ExerciseSignificance
import app.league.Endstate
import app.paywall2.PaywallLambda2
import events.ViewedHandler
import rating.RatingSubmitHandler
import push.PushViewHandler
import content.access.EndstateHolder.MeteredContent
import endstate.ActionLambda
import onboarding.TrackShownTimeLambda
import leaderboard.Leaderboard.LeaderboardData

/**
 * Each variant is one screen shown after a lesson; the callbacks it carries are invoked by the
 * screen when it is viewed or left, so every field must be supplied when the screen is built.
 */
sealed interface EndstateScreen {
    /**
     * Chapter progress is given as chapterNumber out of courseChapters, for example chapter 3 of
     * 8.
     */
    data class ChapterCelebration(
        val courseTitle: String,
        val isCourseComplete: Boolean,
        val chapterNumber: Int,
        val courseChapters: Int,
        val freeContentAvailable: Boolean,
        val isCombinedEndstate: Boolean,
        val isUserPremium: Boolean,
        val onViewed: ViewedHandler,
        val onContinue: BrazeCallbackLogThunk,
    ) : EndstateScreen

    /**
     * Endstate is nullable, so this screen must still render when only leaderboard data is
     * present.
     */
    data class Leagues(
        val leaderboard: LeaderboardData,
        val endstate: Endstate?,
        val wasJustUnlocked: Boolean,
        val onViewedLeaguesUnlocked: HtmlBaseViewSupplier,
        val onViewedLeaderboard: HtmlLeaderboardSupplier,
        val onViewedRankChange: NoArgCallback,
        val onContinueLeaderboard: LeaderboardContinueHandler,
        val onContinueLeaguesUnlocked: LeaguesUnlockedToggle,
        val onViewedWhatAreLeaguesPage: WhatAreLeaguesClick,
        val onContinueWhatAreLeaguesPage: LeagueSelectionHandler,
    ) : EndstateScreen

    /**
     * Both earnedXp and exerciseSignificance may be null and must be handled without a reward or
     * significance shown.
     */
    data class Lesson(
        val contentType: ContentType,
        val earnedXp: XpReward?,
        val exerciseSignificance: ExerciseSignificance?,
        val isCombinedEndstate: Boolean,
        val willShowRatingPrompt: Boolean,
        val willShowStreakCelebration: Boolean,
        val onViewed: WebViewNuxSupplier,
        val onRatingPromptShown: TrackShownTimeLambda,
        val onRatingSubmitted: RatingSubmitHandler,
        val onContinue: PaywallLambda2,
    ) : EndstateScreen

    /**
     * Holds only callbacks; a paywall screen carries no data of its own.
     */
    data class Paywall(
        val onViewed: PaywallToggleHandler,
        val onContinue: HtmlPaywallSupplier,
    ) : EndstateScreen

    data class PushNotifications(
        val onViewed: PushViewHandler,
        val onPushNotificationResult: PushPermissionHandler,
        val onClickMaybeLater: PushNoteCanceledHandler,
    ) : EndstateScreen

    /**
     * firstName may be null, so any personalised greeting needs a form without a name.
     */
    data class Streak(
        val streak: streaks.Streak,
        val contentType: ContentType,
        val exerciseSignificance: ExerciseSignificance?,
        val firstName: String?,
        val onViewed: StreakHandler,
        val onContinue: StreakToggleHandler,
    ) : EndstateScreen

    data class StreakCharges(
        val onViewed: FullViewGeofenceSupplier,
        val onContinue: StreakChargesHandler,
    ) : EndstateScreen

    /**
     * Carries a separate viewed and continue pair for its intro step, apart from the goal step
     * itself.
     */
    data class StreakGoal(
        val exerciseSignificance: ExerciseSignificance?,
        val onViewed: GoalReachedCallbacks,
        val onContinue: GeofenceUnitThunk,
        val onSelectGoalLength: StreakGoalClickHandler,
        val onViewedIntro: FullViewSupplier,
        val onContinueIntro: FullViewPushSupplier,
    ) : EndstateScreen

    /**
     * Only a viewed callback is given, so this screen offers no continue action of its own.
     */
    data class VideoAd(
        val onViewed: ViewedCallback,
    ) : EndstateScreen

    /**
     * Both premium nudges share onGoPremium's type but take different continue types, so they are
     * not interchangeable.
     */
    data class ContentMeteringPremiumNudge(
        val content: MeteredContent,
        val onViewed: ViewedCallback,
        val onGoPremium: BrazeDispatchTask,
        val onContinueLimited: PushTask,
    ) : EndstateScreen

    data class ComparisonTablePremiumNudge(
        val onViewed: ViewedCallback,
        val onGoPremium: BrazeDispatchTask,
        val onContinueLimited: ActionLambda,
    ) : EndstateScreen
}
