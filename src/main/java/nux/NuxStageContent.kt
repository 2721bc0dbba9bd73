/*
 * Chooses which onboarding page to compose for the given LessonStep and wires its callbacks. Each
 * callback that edits onboarding state is a small action object that captures the current NuxState
 * and hands a modified copy to onStateUpdate, so the caller must feed the new state back in for
 * the next step to appear. Side effects such as analytics, login-mode updates and the loading-flag
 * reset run in LaunchedEffect blocks, keyed so they repeat only when their key changes.
 */
package nux

import a0.B3_2
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.learn.model.EnrollInLearningPathInput
import content.LearningPath
import app.subscription2.b_2
import app.navigation.g_2
import app.nux.LessonStep
import app.nux.SignInData
import nux.NuxRecommendations
import onboarding.LoginPage
import onboarding.NuxPageWithContinue
import onboarding.OnboardingContent
import onboarding.showNuxRecommendations
import onboarding.signupPaywallPages
import recommendation.RecommendedUnit
import startup.User
import app.store.UserStore.NuxState

/**
 * Holds everything the stage pages need; forceLoading and learningPaths are MutableState read
 * during composition, so writes to them cause recomposition.
 */
class NuxStageContent(
    val title: String?,
    val state: NuxState,
    val user: User,
    val isCompact: Boolean,
    val navigation: B3_2,
    val nuxEvents: SignInData,
    val presenter: g_2,
    val onActionResult: (NavigationParameters, Boolean?) -> Unit,
    val onDismiss: () -> Unit,
    val onNavigate: (String) -> Unit,
    val onSelectLevel: (LevelSelection) -> Unit,
    val onStateUpdate: (NuxState) -> Unit,
    val onSelectionChange: (NuxTrackingMetadata) -> Unit,
    val onContinue: () -> Unit,
    val onSkip: (NuxSkippedStepData) -> Unit,
    val onFinish: () -> Unit,
    val learningPaths: MutableState<List<LearningPath>>,
    val pageCount: Int,
    val colors: b_2,
    val recommendations: NuxRecommendations,
    val onRecommendationClick: (RecommendedUnit) -> Unit,
    val onPathClick: (EnrollInLearningPathInput) -> Unit,
    val forceLoading: MutableState<Boolean>,
) {
    /**
     * Needs an AnimatedContentScope receiver, so it can only be called inside animated content;
     * the stage comes in as an argument rather than from state.currentStep.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(nuxStage: LessonStep) {
        when {
            // A non-null title wins over every stage: the message is shown, and no stage page or
            // stage effect runs.
            title != null -> showMessage(title)
            else -> when (nuxStage) {
                LessonStep.Login, LessonStep.Signup -> {
                    LoginPage(
                        navigation = navigation,
                        nuxEvents = nuxEvents,
                        presenter = { presenter.e() },
                        onActionResult = onActionResult,
                        onDismiss = onDismiss,
                        onNavigate = onNavigate,
                        onSkip = onSkip,
                        onContinue = onContinue,
                        onSelectLevel = onSelectLevel,
                        onFinish = onFinish
                    )
                    // Keyed on the stage, so switching between Login and Signup reruns it and
                    // updates nuxEvents.mode.
                    LaunchedEffect(nuxStage) {
                        NuxStageNavigationEffect(nuxStage, nuxEvents).invoke()
                    }
                    // Restarts whenever user.isLoggedIn flips, for example from false to true
                    // after signing in.
                    LaunchedEffect(user.isLoggedIn) {
                        LoginStateEffect(user, state, onStateUpdate, learningPaths).invoke()
                    }
                }
                LessonStep.InterestsQuiz -> {
                    // The remember keys include state, so each new state builds fresh actions;
                    // otherwise a callback would copy an old snapshot and undo later changes.
                    val nuxMeta = remember(onStateUpdate, state, user) { NuxContinueAction(onStateUpdate, state, user) }
                    OnboardingContent(
                        learningPaths = learningPaths.value,
                        answers = state.answers,
                        isUserLoggedIn = user.isLoggedIn,
                        isCompact = isCompact,
                        navigation = navigation,
                        nuxEvents = nuxEvents,
                        presenter = { presenter.e() },
                        onActionResult = onActionResult,
                        onPlay = onDismiss,
                        onResponseSelected = onNavigate,
                        onNavigateNext = onSelectLevel,
                        onMapUpdate = remember(onStateUpdate, state) { MapUpdateAction(onStateUpdate, state) },
                        onPaywallNavigate = { onSelectionChange(it) },
                        onUserUpdate = remember(onStateUpdate, state) { InterestsQuizAction(onStateUpdate, state) },
                        onStepComplete = nuxMeta
                    )
                }
                LessonStep.Recommendations -> {
                    // The constant key runs this once per entry into the Recommendations step, not
                    // on every recomposition.
                    LaunchedEffect("forceDisplayLoading") {
                        ResetLoadingFlagEffect(forceLoading).invoke()
                    }
                    // While forceLoading is true, a default NuxRecommendations is shown; once the
                    // effect clears the flag after 1500 ms, the state read here triggers
                    // recomposition with the real recommendations.
                    val nuxRecommendations = if (forceLoading.value) NuxRecommendations() else recommendations
                    showNuxRecommendations(
                        nuxRecommendations = nuxRecommendations,
                        onScrollHandled = null,
                        onUnitClick = remember(recommendations, onStateUpdate, state) {
                            UnitClickAction(recommendations, onStateUpdate, state)
                        },
                        onLearnMoreClick = remember(onRecommendationClick, recommendations, onStateUpdate, state) {
                            LearnMoreClickAction(onRecommendationClick, recommendations, onStateUpdate, state)
                        }
                    )
                    // Also keyed on recommendations, so the view is tracked again whenever a
                    // different recommendations value arrives.
                    LaunchedEffect("trackViewedLearningPaths", recommendations) {
                        ViewedRecommendationsEffect(recommendations).invoke()
                    }
                }
                LessonStep.StartLessonQuiz -> {
                    val targetPathSlug = state.targetCourseSlug
                    // Picks the first unit whose learning path slug equals targetCourseSlug, and
                    // yields null when none match or units is empty; the result is cached until
                    // the slug or the unit list changes.
                    val selectedUnit = remember(targetPathSlug, recommendations.units) {
                        recommendations.units.find {
                            it.learningPath.slug == state.targetCourseSlug
                        }
                    }
                    if (selectedUnit == null) {
                        // No recommended unit for the target path: move on to the lesson directly
                        onStateUpdate(state.copy(currentStep = LessonStep.StartLesson))
                    } else {
                        val learningPath = selectedUnit.learningPath
                        // Tracks the overview view once per learning path slug shown.
                        LaunchedEffect(learningPath.slug) {
                            ViewedLearningPathEffect(learningPath).invoke()
                        }
                        // The same action serves the page's onPlay and the system back button, so
                        // both go back the same way.
                        val onBack = remember(onStateUpdate, state) { LearningPathBackAction(onStateUpdate, state) }
                        NuxPageWithContinue(
                            recommendedUnit = selectedUnit,
                            onUnitClick = null,
                            onPlay = onBack,
                            onContinue = remember(selectedUnit, onPathClick, learningPath, onStateUpdate, state) {
                                LevelClickAction(selectedUnit, onPathClick, learningPath, onStateUpdate, state)
                            }
                        )
                        BackHandler(onBack = onBack)
                    }
                }
                LessonStep.Paywall -> {
                    // The paywall action is rebuilt with each new state, for the same
                    // stale-snapshot reason as the quiz actions.
                    signupPaywallPages(
                        user,
                        pageCount,
                        remember(onStateUpdate, state) { PaywallAction(onStateUpdate, state) },
                        colors,
                        presenter
                    )
                }
                // StartLesson and Finish have no page here and fall back to showMessage, like the
                // title case.
                LessonStep.StartLesson -> {
                    showMessage("")
                }
                LessonStep.Finish -> showMessage("")
            }
        }
    }
}
