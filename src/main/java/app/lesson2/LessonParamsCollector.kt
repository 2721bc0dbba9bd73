package app.lesson2

import app.lesson.state.Exercise
import endstate2.EndstateProvider
import endstate2.EndstateStatus
import app.navigation.Navigator
import app.navigation.destinations.EndstateScreenDestination
import nativebridge.EndstateSlugs
import androidx.compose.runtime.State
import app.theme.PaletteColor

class LessonParamsCollector(
    private val viewModel: LessonViewModel,
    private val navigator: Navigator,
    private val webView: LessonScreen,
    private val palette: State<PaletteColor>,
) {
    suspend fun collect(params: EndstateSlugs) {
        val practiceSlug = params.practiceSetSlug
        val lessonSlug = params.lessonSlug
        val state = this.viewModel.navArgs
        val courseSlug = state.courseSlug
        val chapterSlug = state.chapterSlug

        // Each target is null when its slug is absent, so only the follow-ups the params carry
        // become end-screen targets.
        val lessonExercise = lessonSlug?.let {
            Exercise(
                courseSlug = courseSlug,
                chapterSlug = chapterSlug,
                contentSlug = it,
                contentType = Exercise.ContentType.Lesson,
            )
        }

        val practiceExercise = practiceSlug?.let {
            Exercise(
                courseSlug = courseSlug,
                chapterSlug = chapterSlug,
                contentSlug = it,
                contentType = Exercise.ContentType.Practice,
            )
        }

        // Targets are stored on the shared provider before any navigation, so they are already set
        // when the end screen opens; its status turns to loading with them, not when the provider's
        // query starts on its own thread, so the end screen doesn't show the previous end state.
        this.viewModel.endstateProvider.currentStatus.value = EndstateStatus.LoadingStatus
        this.viewModel.endstateProvider.targets
            .value = EndstateProvider.EndstateTargets(lessonExercise, practiceExercise)

        // The first lesson of the onboarding (its StartLesson step) ends it (CompleteNuxJob).
        this.viewModel.completeNux()

        // The lesson screen is left first, so the end screen is not stacked on top of it.
        this.navigator.navigateUp()

        val (exerciseSlug, exerciseTitle) = this.webView.exerciseKey!!
        // The palette is read once here. Later changes do not alter the built route.
        val palette = this.palette.value

        val endstateDestination = EndstateScreenDestination(
            courseSlug = exerciseSlug,
            chapterSlug = exerciseTitle,
            lessonSlug = lessonSlug,
            practiceSetSlug = practiceSlug,
            colorPalette = palette,
        )
        this.navigator.navigate(endstateDestination, null)
    }
}
