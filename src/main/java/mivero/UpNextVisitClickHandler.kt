package mivero

import analytics.extensions.CourseSlugTrackAction
import app.navigation.Navigator
import app.navigation.destinations.MiveRoScreenDestination
import androidx.compose.runtime.MutableState
import courses.icp.state.NextCourseInfo
import courses.icp.state.RelatedLearningPathInfo
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

internal fun UpNextVisitClickHandler(
    courseSlug: MutableState<NextCourseInfo?>,
    relatedState: MutableState<RelatedLearningPathInfo?>,
    navController: Navigator
)= {
    courseSlug.value?.let { courseInfo ->
        AnalyticsProviderHub.trackAction(
            "clicked_up_next_visit_course",
            CourseSlugTrackAction(courseInfo.courseSlug, 0)
        )
        // Navigates only when a course is set; a null path slug still builds a route through the
        // defaults.
        navController.navigate(
            MiveRoScreenDestination.buildRouteWithDefaults(
                courseSlug = courseInfo.courseSlug,
                upNextPathSlug = relatedState.value?.getSlug()
            ),
            null,
        )
    }
}
