/*
 * Compose UI for the course directory. The route and screen wrap the content in named screen
 * tracking. A section puts a title bar over a list whose fixed header takes its color palette from
 * the learning path of the topmost visible item. A group draws a vertical guide line beside its
 * course cards. The section and its list share one LazyListState, so scrolling is what changes the
 * header.
 */
package app.courses.directory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import app.content.Course
import app.course.ui.CourseCard
import app.courses.directory.components.LearningPathHeader
import app.courses.directory.ListItem.ListItemGroup
import app.courses.directory.ListItem.ListItemGroup.GroupKind
import app.navigation.Navigator
import app.navigation.destinations.CourseDirectoryScreenDestination
import app.course.model.LearningPath
import app.ui.extensions.TopBarElevation
import app.ui.extensions.CompositionLocals.provideNamedScreenTracking
import app.theme.neutral

val contentWidth = 612f

@Composable
fun CourseSectionList(
    items: List<ListItem>,
    listState: LazyListState,
    learningPath: State<LearningPath?>,
    onCourseClick: (course: Course, groupKey: String) -> Unit,
    modifier: Modifier
) {

    // Reading learningPath.value here makes this composable recompose when the derived path
    // changes. A null path or missing content gives a null palette.
    val headerTheme = rememberUpdatedState(learningPath.value?.content?.colorPalette)

    // The header is the first child, so the full-size list, added later, draws over the fixed 96
    // dp header while it scrolls.
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        LearningPathHeader(
            headerTheme,
            Modifier
                .fillMaxWidth()
                .height(96.dp)
        )
        // listState is the same state CourseSection uses to derive the header path, so the list's
        // scroll position decides which palette the header shows.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = LazyListBuilder(items, onCourseClick)
        )
    }
}

@Composable
fun CourseDirectoryRoute(
    navigator: Navigator,
    viewModel: CourseDirectoryViewModel = hiltViewModel()
) {
    // The view model is passed explicitly, so the screen's own Hilt default is not evaluated.
    CourseDirectoryScreen(navigator, viewModel)
}

@Composable
fun CourseDirectoryScreen(
    navigator: Navigator,
    viewModel: CourseDirectoryViewModel = hiltViewModel()
) {
    provideNamedScreenTracking(
        screen = CourseDirectoryScreenDestination,
        screenName = "courses",
        properties = null,
    ) {
        CourseDirectoryContent(viewModel, navigator)
    }
}

@Composable
fun CourseSection(
    items: List<ListItem>,
    groupKey: String,
    onCourseClick: (course: Course, groupKey: String) -> Unit
) {
    // The path comes from the last ListItemKind at or above the first visible index. For example,
    // with items [Kind A, Group, Group, Kind B] and first visible index 2, take(3) gives Kind A;
    // at index 3 it gives Kind B. With no kind above, the path is null. remember(items) rebuilds
    // the derivation when the list changes, and derivedStateOf only notifies readers when the
    // resulting path changes.
    val listState = rememberLazyListState()
    // Learning path shown in the header above the list
    val visiblePath = remember(items) { derivedStateOf { items.take(listState.firstVisibleItemIndex + 1).filterIsInstance<ListItem.ListItemKind>().lastOrNull()?.learningPath } }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // zIndex keeps the bar and its shadow drawn above the list that follows it in the Column.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(100f),
            tonalElevation = TopBarElevation,
            shadowElevation = TopBarElevation
        ) {
            Text(
                text = groupKey
            )
        }
        // visiblePath is passed as State rather than as a value, so only the header's palette read
        // reacts to scrolling.
        CourseSectionList(items, listState, visiblePath, onCourseClick, Modifier.fillMaxSize())
    }
}

@Composable
fun CourseGroup(
    group: ListItemGroup,
    onAction: (Course) -> Unit,
    modifier: Modifier
) {
    val lineColor = MaterialTheme.colorScheme.neutral.shade(200)

    // Only the last group gets 80 dp of extra bottom space below its cards. Every other group gets
    // 0.
    val bottomPadding = when (group.kind) {
        GroupKind.Last -> 80f
        else -> 0f
    }

    Column(
        modifier = modifier
            .drawBehind {
                // The first group's line starts 20 dp down, level with its top padding. Other
                // groups draw from 0, so lines of consecutive groups join into one line at the
                // left edge.
                val lineTop = if (group.kind == GroupKind.First) 20.dp.toPx() else 0f
                drawLine(lineColor, Offset(0f, lineTop), Offset(0f, size.height))
            }
            .padding(top = 20.dp, bottom = bottomPadding.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // Each card fills the width and reports its own course to onAction.
        group.items.forEach { course ->
            CourseCard(
                course = course,
                modifier = Modifier.fillMaxWidth(),
                onClick = { onAction(course) }
            )
        }
    }
}
