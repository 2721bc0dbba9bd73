package mivero

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import app.lesson.session.LessonSession
import app.lesson.state.Exercise
import app.lesson.state.toDestination
import app.lesson2.LessonEntrySource
import app.navigation.Navigator
import app.navigation.destinations.LevelDetailsBottomSheetDestination
import app.navigation.destinations.StreakBottomSheetDestination
import app.navigation.destinations.WebScreenDestination
import app.ui.extensions.navigate
import content.access.EndstateHolder
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.jalmeza.android.ui.courses.icp.state.ContentItem

/** The widest the course landing's header and next-up bar grow. */
val MiveRoMaxWidth: Dp = 600.dp

/**
 * Written from its caller (MiveRoScreen; StreakScreenContent is its decompiled body): collects the
 * view model's state, draws MiveRoContent with the handlers below, and opens the onboarding
 * lesson through HandleNux.
 */
@Composable
internal fun MiveRoRoute(viewModel: MiveRoViewModel, navigator: Navigator) {
    val courseSummary by viewModel.courseSummary.collectAsState()
    val lessons by viewModel.courseContent.collectAsState()
    val nextCourseState = viewModel.nextCourseInfo.collectAsState()
    val nextCourseInfo by nextCourseState
    val isPremium by viewModel.isSettingEnabled.collectAsState()
    val progress by viewModel.progressState.collectAsState()
    val access by viewModel.contentAccess.collectAsState()
    val target by viewModel.targetLesson.collectAsState()
    val relatedState = viewModel.relatedLearningPath.collectAsState()
    val related by relatedState
    val jumpAhead = UpNextVisitClickHandler(nextCourseState, relatedState, navigator)
    val nux = viewModel.nuxExercise.collectAsState()
    val nuxState = remember(nux) { derivedStateOf { nux.value?.let { LessonSession.Status(it, isActive = true) } } }

    // The lesson a start opens: the recommended one, else the first not complete.
    val startLesson = target ?: lessons.orEmpty().filterIsInstance<ContentItem.LessonItem>()
        .firstOrNull { !it.isComplete }?.let { it.resumeExercise ?: it.exercise }

    fun open(exercise: Exercise, source: LessonEntrySource = LessonEntrySource.Icp, options: NavOptions? = null) {
        navigator.navigate(exercise.toDestination(source, related?.slug, courseSummary?.palette), options)
    }

    fun openTracked(exercise: Exercise) {
        val event = when (exercise.contentType) {
            Exercise.ContentType.Practice -> "clicked_course_landing_practice"
            else -> "clicked_course_landing_lesson"
        }
        AnalyticsProviderHub.trackAction(event) { put("content_path", exercise.fullPath.path()) }
        // Single top, as the first commit's lesson click (ExerciseClickHandler.kt:40) opens it with its builder (SetFlagAction).
        open(exercise, options = navOptions { SetFlagAction().invoke(this) })
    }

    MiveRoContent(
        courseSummary = courseSummary,
        lessons = lessons,
        nextCourseInfo = nextCourseInfo,
        isPremium = isPremium,
        progress = progress,
        slug = viewModel.courseSlug,
        nux = nux.value,
        nuxState = nuxState,
        endstateState = access ?: EndstateHolder(),
        showNux = nux.value != null,
        onStart = { startLesson?.let(::openTracked) },
        onPractice = {
            lessons.orEmpty().filterIsInstance<ContentItem.LessonItem>()
                .firstNotNullOfOrNull { it.resumeExercise }?.let(::openTracked)
        },
        onReview = {
            // The streak counter (StreakCounterClickAction): the click is tracked for the course
            // shown, if any, and opens the streak sheet either way.
            courseSummary?.let { AnalyticsProviderHub.trackAction("clicked_streak_counter") { put("content_path", "courses/${it.slug}") } }
            navigator.navigate(StreakBottomSheetDestination)
        },
        onJumpAhead = { jumpAhead() },
        onJumpHere = { startLesson?.let(::openTracked) },
        onGoPremium = { exercise ->
            // The level click (ForwardingLambda's level case): the level's details sheet, in the
            // course's palette; with no course shown it does nothing.
            courseSummary?.let { navigator.navigate(LevelDetailsBottomSheetDestination.createRoute(it.slug, exercise.chapterSlug, it.palette)) }
        },
        onContinue = ::openTracked,
        onLesson = ::openTracked,
        onNux = { nux.value?.let { open(it, LessonEntrySource.Nux) } },
        onDesktopOnly = { navigator.navigate(WebScreenDestination(viewModel.coursePath)) },
    )
    // Each time the page shows (StreakScreenContent's "Viewed" effect), the course is fetched again and access synced.
    LaunchedEffect("Viewed") { MiveRoInitEffect(viewModel) }
    HandleNux(nux, navigator)
}
