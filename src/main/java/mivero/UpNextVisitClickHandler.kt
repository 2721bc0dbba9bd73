/*
 * Returns a no-argument click handler; when next-course info is present it logs an up-next visit
 * with that slug and opens the course screen, otherwise it does nothing.
 */
package mivero

import analytics.extensions.CourseSlugTrackAction
import app.navigation.Navigator
import app.navigation.destinations.MiveRoScreenDestination
import androidx.compose.runtime.State
import courses.icp.state.NextCourseInfo
import courses.icp.state.RelatedLearningPathInfo
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

internal fun UpNextVisitClickHandler(
    courseSlug: State<NextCourseInfo?>,
    relatedState: State<RelatedLearningPathInfo?>,
    navController: Navigator
)= {
    courseSlug.value?.let { courseInfo ->
        AnalyticsProviderHub.trackAction(
            "clicked_up_next_visit_course",
            CourseSlugTrackAction(courseInfo.courseSlug)
        )
        // The learning path slug is read at click time and may be null; null is passed as the
        // second navigate argument.
        navController.navigate(
            MiveRoScreenDestination(
                courseSlug = courseInfo.courseSlug,
                learningPathSlug = relatedState.value?.slug
            ),
            null,
        )
    }
}
