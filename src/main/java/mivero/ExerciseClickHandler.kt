/*
 * Creates the course-landing exercise click callback. On the main dispatcher it logs an analytics
 * action, then builds the exercise's destination with the Icp entry source and the related
 * learning path slug. It then navigates there with options from ExerciseNavOptionsBuilder.
 */
package mivero

import analytics.extensions.ExerciseProperties
import analytics.extensions.ExerciseTrackingAction
import androidx.navigation.navOptions
import app.lesson.state.Exercise
import app.lesson.state.toDestination
import app.lesson2.LessonEntrySource
import app.navigation.Navigator
import app.ui.extensions.navigateTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

internal fun ExerciseClickHandler(
    scope: CoroutineScope,
    navController: Navigator,
    viewModel: MiveRoViewModel
): (Exercise) -> Unit =
    { exercise ->
        scope.launch(Dispatchers.Main) {
            // Only Practice exercises log the practice event; every other content type is logged
            // as a lesson click.
            val eventName = when (exercise.contentType) {
                Exercise.ContentType.Practice -> "clicked_course_landing_practice"
                else -> "clicked_course_landing_lesson"
            }
            AnalyticsProviderHub.trackAction(
                eventName,
                ExerciseTrackingAction(0, exercise, ExerciseProperties(exercise)),
            )
            // Read once at click time from the flow's current value; with no related path loaded,
            // the slug passed on is null.
            val relatedLearningPath = viewModel.relatedLearningPathFlow.value
            val navRoute = exercise.toDestination(
                LessonEntrySource.Icp,
                relatedUpNextPathSlug = relatedLearningPath?.getSlug()
            )
            navController.navigateTo(navRoute, navOptions(ExerciseNavOptionsBuilder()))
        }
    }
