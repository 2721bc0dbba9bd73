/*
 * Renders one endstate page for whichever EndstateScreen variant it is given, and turns that
 * page's continue-style callbacks into moves of the shared pager index. The index lives in the
 * MutableIntState that showPages remembers and passes in. Writing it makes showPages pick a
 * different entry from pages and animate to it, and pushing it past the last index ends the flow.
 * Viewing and other page-specific callbacks are passed from the screen object unchanged.
 */
package app.endstate

import analytics.extensions.PaywallType
import subscription.Product as SubscriptionResult
import app.theme.PaletteColor
import app.subscription2.SubscriptionManager
import app.endstate2.ChapterCelebrationPage
import app.endstate2.ContentMeteringPremiumNudgePage
import app.endstate2.EndstatePage
import app.endstate2.InfoEndstatePage
import app.endstate2.LeaguesEndstatePages
import app.endstate2.PremiumOfferContent
import app.endstate2.PremiumSizzleVideoPage
import app.endstate2.PushNotificationsPage
import app.endstate2.renderStreakMessage
import app.endstate2.StreakGoalEndstateScreen
import endstate2.EndstateScreen
import ui.paywall.PaywallPage
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

/**
 * Holds the inputs every page shares. showPages builds a new instance each time its content lambda
 * runs, so nothing here keeps state of its own except pagerState, which this class writes but does
 * not own.
 */
internal class PageTransitionContent(
    val colorPalette: PaletteColor,
    val pages: List<EndstateScreen>,
    val subscriptionManager: SubscriptionManager,
    val pageIndex: Int,
    val onSubscriptionProcessing: (SubscriptionResult) -> Unit,
    val openWebLink: (String) -> Unit,
    val pagerState: MutableIntState
) {
  /**
   * scope is accepted but not read here. target is the screen AnimatedContent is drawing, which
   * during a transition can be the outgoing page rather than the one at pagerState.
   */
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    target: EndstateScreen
  ) {
    when (target) {
      is EndstateScreen.Lesson -> {
        // Unlike the other branches, the next index comes from this screen's position, not from
        // the current counter: a lesson at index 2 sets the index to 3 even if the counter has
        // already moved. If target is not in pages, indexOf gives -1 and the index goes back to 0.
        // target.onContinue runs first with the completed flag, and the second argument is
        // dropped.
        EndstatePage(
          contentType = target.contentType,
          earnedXp = target.earnedXp,
          exerciseSignificance = target.exerciseSignificance,
          isCombinedEndstate = target.isCombinedEndstate,
          willShowRatingPrompt = target.willShowRatingPrompt,
          willShowStreakCelebration = target.willShowStreakCelebration,
          colorPalette = colorPalette,
          onViewed = target.onViewed,
          // Moves on to the page after this one
          onContinue = { completed, _ -> target.onContinue(completed); pagerState.intValue = pages.indexOf(target) + 1 },
          onRatingPromptShown = target.onRatingPromptShown,
          onRatingSubmitted = target.onRatingSubmitted
        )
      }
      is EndstateScreen.Streak -> {
        // Only onContinue touches the pager. The streak data and colors go straight to the
        // renderer, and the continue argument is ignored.
        renderStreakMessage(
          streak = target.streak,
          contentType = target.contentType,
          significance = target.exerciseSignificance,
          message = target.firstName,
          colorPalette = colorPalette,
          handler = target.onViewed,
          onContinue = { _ -> pagerState.intValue++ }
        )
      }
      is EndstateScreen.StreakGoal -> {
        // Goal selection and the intro callbacks belong to the screen object and do not move the
        // pager; only the final continue adds one.
        StreakGoalEndstateScreen(
          exerciseSignificance = target.exerciseSignificance,
          onViewed = target.onViewed,
          onContinue = { _ -> pagerState.intValue++ },
          onSelectGoalLength = target.onSelectGoalLength,
          onViewedIntro = target.onViewedIntro,
          onContinueIntro = target.onContinueIntro
        )
      }
      is EndstateScreen.StreakCharges -> {
        InfoEndstatePage(
          onViewed = target.onViewed,
          onContinue = { pagerState.intValue++ }
        )
      }
      is EndstateScreen.PushNotifications -> {
        // Both the permission result and the maybe-later choice add one, and the result value
        // itself is not looked at here.
        PushNotificationsPage(
          onViewed = target.onViewed,
          onPushNotificationResult = { _ -> pagerState.intValue++ },
          onClickMaybeLater = { pagerState.intValue++ }
        )
      }
      is EndstateScreen.Leagues -> {
        // Each of the three continue callbacks adds one, so the flow moves past this entry from
        // whichever inner leagues page the user continues on.
        LeaguesEndstatePages(
          data = target.leaderboard,
          cohort = target.endstate,
          unlocked = target.wasJustUnlocked,
          onViewedLeaguesUnlocked = target.onViewedLeaguesUnlocked,
          onViewedLeaderboard = target.onViewedLeaderboard,
          onViewedRankChange = target.onViewedRankChange,
          onContinueLeaderboard = { _ -> pagerState.intValue++ },
          onContinueLeaguesUnlocked = { _ -> pagerState.intValue++ },
          onViewedWhatAreLeaguesPage = target.onViewedWhatAreLeaguesPage,
          onContinueWhatAreLeaguesPage = { _, _ -> pagerState.intValue++ }
        )
      }
      is EndstateScreen.ChapterCelebration -> {
        ChapterCelebrationPage(
          courseTitle = target.courseTitle,
          chapterNumber = target.chapterNumber,
          courseChapters = target.courseChapters,
          freeContentAvailable = target.freeContentAvailable,
          colorPalette = colorPalette,
          isCourseComplete = target.isCourseComplete,
          isCombinedEndstate = target.isCombinedEndstate,
          isUserPremium = target.isUserPremium,
          onViewed = target.onViewed,
          onContinue = { pagerState.intValue++ }
        )
      }
      is EndstateScreen.ComparisonTablePremiumNudge -> {
        // Going premium and continuing limited both just add one; no purchase is started from this
        // branch.
        PremiumOfferContent(
          onViewed = target.onViewed,
          onGoPremium = { pagerState.intValue++ },
          onContinueLimited = { pagerState.intValue++ }
        )
      }
      is EndstateScreen.ContentMeteringPremiumNudge -> {
        ContentMeteringPremiumNudgePage(
          content = target.content,
          onViewed = target.onViewed,
          onGoPremium = { pagerState.intValue++ },
          onContinueLimited = { pagerState.intValue++ }
        )
      }
      is EndstateScreen.VideoAd -> {
        // The video page advances only when it reports completion.
        PremiumSizzleVideoPage(
          viewed = target.onViewed,
          onComplete = { pagerState.intValue++ }
        )
      }
      is EndstateScreen.Paywall -> {
        // Closing the paywall adds one. A subscription result goes to onSubscriptionProcessing and
        // leaves the index where it is. contentWidth receives this instance's pageIndex as it is.
        PaywallPage(
          subscriptionManager = subscriptionManager,
          contentWidth = pageIndex,
          paywallType = PaywallType.Endstate,
          onClickClose = { pagerState.intValue++ },
          onSubscriptionProcessing = { result -> onSubscriptionProcessing(result) },
          onViewed = target.onViewed,
          openWebLink = openWebLink
        )
      }
    }
  }
}
