package app.course2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.unit.dp
import colors.LocalColorPalette
import courses.icp.state.CourseSummary
import gameboard.GameboardItem.ChapterState
import gameboard.GameboardViewModel
import modifiers.boardWidth
import sizes.BoardSize
import app.theme.ColorScale

/**
 * Renders the sticky title row of a level. The header is highlighted when the level is marked
 * completed or when the current node belongs to its chapter. Tapping it runs [LevelHeaderClick],
 * which reports the click and passes the level to [onClick].
 */
@Composable
private fun StickyLevelHeader(
    level: ChapterState,
    viewModel: GameboardViewModel,
    levelState: ColorScale,
    course: CourseSummary?,
    onClick: (ChapterState) -> Unit,
) {
    // A completed level stays highlighted no matter which node is current; otherwise the current
    // node's chapter slug must match this level's.
    val isHighlighted =
        level.isCompleted ||
            viewModel.currentNode.value?.exercise?.chapterSlug == level.chapterSlug
    val color = LocalColorPalette.current.background
    val defaultPadding = CourseDimens.defaultPadding
    // The background is drawn this far below the header's own bounds, which is the bottom padding
    // plus 8dp.
    val backgroundExtent = defaultPadding + 8.dp

    PaletteButton(
        title = level.title,
        index = level.index,
        isLocked = level.isLocked,
        isHighlighted = isHighlighted,
        colorPalette = levelState,
        modifier =
            Modifier.boardWidth(BoardSize.width)
                .padding(horizontal = 24.dp)
                .drawBehind {
                    // Solid background that reaches below the header.
                    drawRect(color = color, size = size.copy(height = size.height + backgroundExtent.toPx()))
                }.padding(top = BoardDimens.gap, bottom = defaultPadding),
        isNew = level.isNew,
        onClick = remember(course, level, onClick) { LevelHeaderClick(course, level, onClick) },
    )
    // An absent course is passed on as an empty slug.
    LevelHeaderEffect(course?.slug.orEmpty(), level)
}
