package app.courses.directory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.content.Course
import app.navigation.Navigator
import app.navigation.destinations.MiveRoScreenDestination
import app.ui.extensions.LocalScreenLoadTracer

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
            // The group's key is its learning path's id; the landing reads the path by its slug.
            val path = courses.firstNotNullOfOrNull { (it as? ListItem.ListItemKind)?.learningPath?.content?.takeIf { p -> p.id == groupKey } }
            navigator.navigate(MiveRoScreenDestination(course.slug, learningPathSlug = path?.slug), null)
        }
    }
    CourseSection(courses, viewModel.pathSlug.orEmpty(), onCourseClick)
    LaunchedEffect(viewModel) { CourseDirectoryInitEffect(viewModel).invoke() }
    if (courses.isNotEmpty()) {
        LocalScreenLoadTracer.current.onLoaded()
    }
}
