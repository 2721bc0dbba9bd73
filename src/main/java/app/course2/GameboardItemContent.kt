/*
 * Draws one exercise node of the board as an ExercisePortal. It reads the lock state from the
 * course, the selection from the view model, and the node's progress by looking up the node's
 * label in the board layout. The node is clickable through a remembered NodeClickHandler and is
 * shifted left or right depending on whether its index is even.
 */
package app.course2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import courses.icp.state.CourseSummary
import gameboard.GameboardItem.LessonState
import gameboard.GameboardViewModel
import kotlinx.coroutines.CoroutineScope
import modifiers.boardWidth
import app.state.KojiNodeState.NoneState
import org.jalmeza.android.R
import app.door.ExercisePortal
import sizes.BoardSize
import app.theme.ColorScale
import viewport.BoardViewport

/**
 * Renders one exercise node of the board as a clickable [ExercisePortal] showing the node's
 * progress state, shifted sideways according to its [index].
 */
@Composable
internal fun GameboardItemContent(
    index: Int,
    node: LessonState,
    levelState: ColorScale,
    course: CourseSummary?,
    viewModel: GameboardViewModel,
    onClick: (LessonState) -> Unit,
    scope: CoroutineScope,
    viewport: BoardViewport,
) {
    // A null course or a null lock state counts as unlocked.
    val isLocked = course?.lockState?.isLocked == true
    val isSelected = viewModel.selectedNode.value == node

    val boardLayout = viewModel.layout()
    val layoutIndex = boardLayout.indexByKey.value[node.label]
    // If the label has no layout position, or no progress state exists at that position, the
    // portal shows NoneState.
    val state =
        if (layoutIndex != null) {
            viewModel.nodeProgress
                .states
                .value[
                layoutIndex,
            ] ?: NoneState.instance
        } else {
            NoneState.instance
        }
    val interactionSource = remember { MutableInteractionSource() }
    val exerciseLabel = stringResource(R.string.accessibility_exercise, node.title)
    // Passing null as the indication gives no visual press feedback. A new click handler is
    // created only when onClick, node, scope or viewModel changes.
    val modifier =
        Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClickLabel = exerciseLabel,
                onClick = remember(onClick, node, scope, viewModel) { NodeClickHandler(onClick, node, scope, viewModel) },
            ).padding(vertical = CourseDimens.defaultPadding)
            .boardWidth(BoardSize.width)
    val viewportWidth = viewport.width
    ExercisePortal(
        colorPalette = levelState,
        label = node.title,
        type = node.status.value,
        isLocked = isLocked,
        isSelected = isSelected,
        isExpanded = node.isExpanded,
        state = state,
        modifier =
            modifier.layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Neighbouring nodes sit on opposite sides of the board's centre line.
                val shift = ((viewportWidth - 24.dp * 2) / 4).roundToPx()
                // The layout keeps the measured size, so the shift moves the drawing without
                // changing the space the node takes.
                layout(placeable.width, placeable.height) {
                    // For a 360dp viewport the shift is (360 - 48) / 4 = 78dp, so index 0 is
                    // placed at -78dp and index 1 at +78dp.
                    placeable.place(if (index % 2 == 0) -shift else shift, 0)
                }
            },
    )
}
