/*
 * Composables for the course board: a top spacer sized from a width value, the board content that
 * hosts the course detail list and runs the exercise-selection and refresh effects, and a one-time
 * analytics report per chapter for level headers. The board content keys its effects on the course
 * state, so they restart when it changes.
 */
package app.course2

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.door.ShadowDimens
import app.lesson.state.Exercise
import app.theme.PaletteColor
import courses.icp.state.ChapterInfo
import courses.icp.state.CourseState
import courses.icp.state.CourseSummary
import courses.icp.state.NextCourseInfo
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

// Centers the board vertically, but never leaves less room than the header needs.
@Composable
internal fun TopSpacer(hasHeader: Boolean, isWide: Boolean, width: Float) {
    val spacerHeight = remember(hasHeader, isWide, width) {
        val paddingHeight = if (hasHeader) BoardDimens.headerHeight else 0f
        // Wide layouts subtract 360 and others subtract the shadow width; e.g. width 800, wide,
        // gives (800 - 360) / 2 = 220, which beats the 72 header height; width 400 gives 20, so 72
        // is used with a header and 20 without, and a negative value without a header becomes 0.
        val verticalSpacingWhenEnoughSpace = if (isWide) (width - 360f) / 2 else (width - ShadowDimens.width) / 2
        (if (verticalSpacingWhenEnoughSpace < paddingHeight) paddingHeight else verticalSpacingWhenEnoughSpace).dp
    }
    Spacer(Modifier.height(spacerHeight))
}

@Composable
internal fun BoardContent(
    summary: CourseSummary?,
    items: List<CourseItem>,
    nextCourse: NextCourseInfo?,
    courseState: CourseState,
    exercise: Exercise?,
    lastExerciseCompleted: State<Exercise?>,
    onExerciseCompleteAnimationFinished: ClickAction,
    onClickLevel: (Slug) -> Unit,
    onClickPortal: (ChapterID) -> Unit,
    onOpenNextCourse: ClickAction,
    onOpenUrl: (String) -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues,
) {
    // A missing summary falls back to the default palette before colors are resolved.
    val colorPalette = (summary?.palette ?: PaletteColor.default()).resolveColor()
    val coroutineScope = rememberCoroutineScope()
    BoxWithConstraints(modifier = modifier) {
        CourseDetailBoxContent(
            onCollaboratorClick = onOpenUrl,
            summary = summary,
            contentPadding = contentPadding,
            items = items,
            onItemClick = onClickLevel,
            lessonsProvider = colorPalette,
            courseState = courseState,
            onPortalClick = onClickPortal,
            coroutineScope = coroutineScope,
            nextCourse = nextCourse,
            onNextCourseClick = onOpenNextCourse,
        )
    }
    // Reading lastExerciseCompleted.value as a key restarts the effect whenever that state
    // changes, as well as on a new course state, exercise or callback.
    LaunchedEffect(courseState, exercise, lastExerciseCompleted.value, onExerciseCompleteAnimationFinished) {
        ExerciseSelectionEffect(
            courseState = courseState,
            selectedExercise = exercise,
            previouslySelectedExercise = lastExerciseCompleted,
            onExerciseCompleteAnimationFinished = onExerciseCompleteAnimationFinished,
        )
    }
    // Restarted, cancelling the previous run, only when courseState changes.
    LaunchedEffect(courseState) { GameboardRefreshEffect(courseState) }
}

// Reports each chapter's level header only once while it stays in composition.
@Composable
internal fun TrackLevelHeaderViewed(levelTitle: String, chapterInfo: ChapterInfo) {
    val allSeen = remember { mutableSetOf<Slug>() }
    LaunchedEffect(chapterInfo, allSeen) {
        val slug = chapterInfo.slug
        // Switching back to a chapter whose slug is already in the set restarts the effect but
        // sends no second event; a different ChapterInfo with the same slug is skipped too.
        if (slug !in allSeen) {
            allSeen += slug
            AnalyticsProviderHub.trackAction(
                action = "viewed_level_header",
                data = LevelHeaderViewedEvent(
                    chapterTitle = levelTitle,
                    stepId = 0,
                    chapterSlug = slug,
                ),
            )
        }
    }
}
