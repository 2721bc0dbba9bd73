package app.courses.directory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.content.Course
import app.navigation.Navigator
import app.navigation.destinations.MiveRoScreenDestination
import app.ui.extensions.LocalScreenColor

/**
 * Written from its caller (CourseDirectoryScreen) and the compiled body of that call
 * (ViewedEffectLambda.java): the directory's rows from the view model opened at the path a link
 * names; a course click opens the course's landing screen in the group's learning path; the
 * "Viewed" effect starts the fetch; the screen's load tracer ends once rows are shown.
 */
@Composable
fun CourseDirectoryContent(viewModel: CourseDirectoryViewModel, navigator: Navigator) {
    val courses by viewModel.uiState.collectAsState()
    val onCourseClick = remember(navigator) {
        { course: Course, groupKey: String ->
            navigator.navigate(MiveRoScreenDestination(course.slug, learningPathSlug = groupKey), null)
        }
    }
    CourseSection(courses, viewModel.pathSlug.orEmpty(), onCourseClick)
    LaunchedEffect(viewModel) { CourseDirectoryInitEffect(viewModel).invoke() }
    if (courses.isNotEmpty()) {
        LocalScreenColor.current.onLoaded()
    }
}
