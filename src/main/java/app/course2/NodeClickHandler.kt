package app.course2

import analytics.ClickedNodeEvent
import app.lesson.state.Exercise.ContentType
import gameboard.GameboardItem.LessonState
import gameboard.GameboardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

/**
 * Click handler for exercise nodes.
 *
 * Passes [node] to [onSelected], launches a scroll to the node on a background dispatcher and
 * then fires the click event matching the exercise's content type.
 */
class NodeClickHandler(
    private val onSelected: (LessonState) -> Unit,
    private val node: LessonState,
    private val scope: CoroutineScope,
    private val viewModel: GameboardViewModel,
) : () -> Unit {
    override fun invoke() {
        // The selection callback runs synchronously on the caller's thread, ahead of the launched
        // scroll and the analytics call.
        onSelected(node)

        // The scroll is launched in the given scope and is not awaited, so the analytics call
        // below does not wait for it to finish.
        scope.launch(Dispatchers.Default) { scrollToNode(viewModel, node) }

        AnalyticsProviderHub.trackAction(
            eventName =
                when (node.exercise.contentType) {
                    // The when covers both content types with no else branch, so a new content
                    // type will not compile until it gets an event name here.
                    ContentType.Lesson -> "clicked_lesson_node"
                    ContentType.Practice -> "clicked_practice_node"
                },
            event =
                ClickedNodeEvent(
                    courseGuid = 0,
                    targetExercise = node.exercise,
                    courseSlug = null,
                ),
        )
    }
}
