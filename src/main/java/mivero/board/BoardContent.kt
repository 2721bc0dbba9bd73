package mivero.board

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lesson.session.LessonSession
import app.lesson.state.Exercise
import courses.icp.state.AirTrafficControl
import courses.icp.state.CourseSummary
import courses.icp.state.NextCourseInfo
import org.jalmeza.android.ui.courses.icp.state.ContentItem

/**
 * Written from its caller (MiveRoScreen): the course board, its chapters (the course's levels)
 * each followed by their lessons, then the next course of the learning path. A click on a level,
 * or on a locked lesson, goes to [onLevel] with an exercise of that level (MiveRoScreen's
 * onGoPremium, which the compiled screen fills with the level click); any other lesson goes to
 * [onLesson] (its practice when that is what it resumes at); the nux lesson is marked.
 */
@Composable
fun BoardContent(
    courseSummary: CourseSummary,
    lessons: List<ContentItem>,
    nextCourseInfo: NextCourseInfo?,
    airTrafficControl: AirTrafficControl,
    nux: Exercise?,
    lessonStatus: State<LessonSession.Status?>,
    onStart: () -> Unit,
    onLevel: (Exercise) -> Unit,
    onScroll: (Long) -> Unit,
    onJumpAhead: () -> Unit,
    onLesson: (Exercise) -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues,
) {
    val listState = airTrafficControl.listState
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemScrollOffset.toLong() }.collect { onScroll(it) }
    }
    LazyColumn(modifier = modifier, state = listState, contentPadding = contentPadding) {
        itemsIndexed(lessons) { index, item ->
            when (item) {
                is ContentItem.ChapterItem -> {
                    val first = lessons.firstNotNullOfOrNull { (it as? ContentItem.LessonItem)?.exercise?.takeIf { e -> e.chapterSlug == item.slug } }
                    Text(
                        item.name ?: "${item.number}",
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.fillMaxWidth()
                            .clickable(enabled = first != null) { first?.let(onLevel) }
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                    )
                }
                is ContentItem.LessonItem -> {
                    val isNux = nux != null && item.matches(nux)
                    val status = when {
                        item.isLocked -> "Locked"
                        item.isComplete -> "Complete"
                        isNux && lessonStatus.value?.isActive == true -> "Start here"
                        index == airTrafficControl.currentIndex -> "Next"
                        else -> ""
                    }
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                if (item.isLocked) onLevel(item.exercise) else onLesson(item.resumeExercise ?: item.exercise)
                            }
                            .padding(horizontal = 24.dp, vertical = 12.dp),
                    ) {
                        Text(item.name, style = MaterialTheme.typography.bodyLarge)
                        if (status.isNotEmpty()) Text(status, style = MaterialTheme.typography.labelMedium)
                    }
                }
            }
        }
        if (nextCourseInfo != null) {
            item {
                Column(Modifier.fillMaxWidth().clickable(onClick = onJumpAhead).padding(24.dp)) {
                    Text("${nextCourseInfo.learningPathShortTitle} ${nextCourseInfo.levelNumber}", style = MaterialTheme.typography.labelMedium)
                    Text(nextCourseInfo.courseName, style = MaterialTheme.typography.titleMedium)
                }
            }
        }
        if (lessons.none { it is ContentItem.LessonItem && (it.isComplete || it.resumeExercise != null) } && courseSummary.lockState.enabled) {
            item {
                Text(
                    "Start",
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onStart).padding(24.dp),
                )
            }
        }
    }
}
