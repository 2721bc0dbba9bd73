/*
 * Reacts to a chosen elective course: it reports the course slug, logs an analytics action, then
 * hands a start-lesson copy of the captured NUX state to the lesson callback.
 */
package nux

import analytics.extensions.CourseAction
import app.content.Course
import app.nux.NuxRecommendations
import app.nux.LessonStep
import app.store.UserStore.NuxState
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

class ClickedElectiveRecommendationHandler(
    private val onCourseSelected: (String) -> Unit,
    private val nuxRecommendations: NuxRecommendations,
    private val onLessonStarted: (NuxState) -> Unit,
    private val state: NuxState
) : (Course) -> Unit {

    override fun invoke(course: Course) {
        onCourseSelected(course.slug)

        // The action is passed as a function reference built from the course and the
        // recommendations.
        AnalyticsProviderHub.trackAction(
            "clicked_elective_recommendation",
            CourseAction(
                course = course,
                nuxRecommendations = nuxRecommendations
            )::invoke
        )

        // The captured state stays unchanged; the copy alters only the stage and the target course
        // slug.
        val nuxState = state.copy(
            nuxStage = LessonStep.StartLesson,
            targetCourseSlug = course.slug
        )

        onLessonStarted(nuxState)
    }
}
