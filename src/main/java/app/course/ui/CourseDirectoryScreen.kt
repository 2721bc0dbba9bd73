package app.course.ui

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.LocalAbsoluteTonalElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import design.ColorScale
import design.LocalAppShapes
import design.LocalAppTypography
import directory.ListItem
import images.RemoteImage
import info.LearningPathInfo
import kotlinx.coroutines.launch
import palette.chipElevation
import palette.colorScaleFor
import paths.LearningPath
import tones.neutral

@Composable
fun CourseDirectoryContent(
    courseDirectoryItems: List<ListItem>,
    title: String?,
    listState: LazyListState,
    onLearningPathSelected: (LearningPath) -> Unit,
    modifier: Modifier
) {
    // Scope for tab clicks; select runs as a coroutine launched from the click handler, outliving
    // the single click event.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Shared with the tab state and keyed into the scroll effect below, so every change of this
    // value reruns that effect.
    val selectedLearningPath = remember { mutableStateOf<LearningPath?>(null) }
    // Wrapping the callback in a stable State keeps the tab state below from being rebuilt when a
    // caller passes a new lambda, while it still reads the latest one.
    val currentOnLearningPathSelected = rememberUpdatedState(onLearningPathSelected)

    // Compute learning path group ranges from course directory items
    val learningPathGroups: Map<LearningPath?, IntRange> = remember(courseDirectoryItems) {
        // An empty list yields no groups at all, not even the null key.
        if (courseDirectoryItems.isEmpty()) {
            emptyMap()
        } else {
            // LinkedHashMap keeps groups in header order. Example: items [header A, x, y, header
            // B, z] give null to 0..-1 (empty), A to 0..2 and B to 3..5; each range starts at its
            // own header.
            val result = LinkedHashMap<LearningPath?, IntRange>()
            var currentLearningPath: LearningPath? = null
            var rangeStart = 0

            courseDirectoryItems.forEachIndexed { index, item ->
                when (item) {
                    is ListItem.ListItemKind -> {
                        // Items before the first header are grouped under a null key
                        result[currentLearningPath] = rangeStart..index - 1
                        currentLearningPath = item.learningPath
                        rangeStart = index
                    }
                    else -> { /* do nothing */ }
                }
            }
            // Only reached when at least one header was seen; the last group runs to the list
            // size.
            currentLearningPath?.let { lp ->
                result[lp] = rangeStart..courseDirectoryItems.size
            }
            result
        }
    }

    // Learning paths in the order of their headers
    val learningPaths = remember(learningPathGroups) {
        // Keyed on the groups, which are themselves keyed on the items, so this list is recomputed
        // exactly when the items change.
        courseDirectoryItems.mapNotNull { (it as? ListItem.ListItemKind)?.learningPath }
    }

    val tabState = remember(
        listState,
        scrollState,
        learningPaths,
        currentOnLearningPathSelected,
        learningPathGroups
    ) {
        // Rebuilt whenever any key changes, which restarts both effects keyed on it.
        LearningPathTabState(
            listState,
            scrollState,
            learningPaths,
            selectedLearningPath,
            currentOnLearningPathSelected,
            learningPathGroups
        )
    }

    LaunchedEffect(tabState, listState) {
        // Restarts with a new tab state or list state, cancelling the previous sync.
        tabState.syncWith(listState)
    }
    LaunchedEffect(tabState, selectedLearningPath.value) {
        // Reruns, cancelling the prior run, each time the selected path changes.
        tabState.scrollTo(selectedLearningPath.value)
    }

    // Scroll is applied before drawBehind, so the indicator moves with the tabs; horizontal
    // padding also precedes it, so the draw origin matches the tabs' parent-relative x.
    val rowModifier = modifier
        .horizontalScroll(scrollState)
        .padding(horizontal = 20.dp)

    val density = LocalDensity.current
    val indicatorSize = remember(density) {
        // 74dp by 4dp indicator converted to pixels once per density.
        with(density) { Size(74.dp.toPx(), 4.dp.toPx()) }
    }

    val indicatorTransition = updateTransition(
        tabState.activePath.value,
        label = "ActiveIndicator Transition"
    )
    // A path with no details gets Color.Unspecified instead of a scale tone.
    val indicatorColor by indicatorTransition.animateColor { path ->
        val info = path?.details
        val colorScale = if (info == null) null else colorScaleFor(info)
        colorScale?.tone(500) ?: Color.Unspecified
    }
    // Horizontal offset that centers the indicator below the active tab
    val indicatorOffset by indicatorTransition.animateFloat { path ->
        val coordinates = tabState.coordinatesOf(path)
        // Example: a 92dp tab at density 2 is 184px wide and the indicator 148px, so it is shifted
        // 18px right of the tab's left edge.
        if (coordinates != null) {
            val centerOffset = (coordinates.size.width - indicatorSize.width) / 2
            coordinates.positionInParent().x + centerOffset
        } else {
            // A path with no recorded tab coordinates animates toward the row's start.
            0f
        }
    }

    // Horizontally scrolling row of learning path tabs with an animated indicator
    Row(
        modifier = rowModifier
            .then(
                Modifier.drawBehind {
                    // Drawn at y = 0 of the drawBehind bounds, inside the 4dp top padding added
                    // after it.
                    drawRect(
                        color = indicatorColor,
                        topLeft = Offset(indicatorOffset, 0f),
                        size = indicatorSize
                    )
                }
            )
            .padding(top = 4.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each tab reports its layout coordinates back to the tab state, which is what the
        // indicator offset reads.
        tabState.learningPaths.forEach { learningPath ->
            LearningPathRow(
                learningPath = learningPath.details,
                selectedState = tabState.activePath,
                onClick = { coroutineScope.launch { tabState.select(learningPath) } },
                modifier = Modifier
                    .width(92.dp)
                    .onGloballyPositioned { tabState.onTabPositioned(learningPath, it) }
            )
        }
    }

    LaunchedEffect(tabState, title) {
        // Placed after the row, it reruns whenever the title or tab state changes.
        tabState.selectByTitle(title)
    }
}

@Composable
fun LearningPathRow(
    learningPath: LearningPathInfo,
    selectedState: State<LearningPath?>,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Selection compares path details, not the path itself, against this row's info.
    val isSelected = rememberUpdatedState(selectedState.value?.details == learningPath)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The chip's label is the path image URL, shown as its icon.
        SelectableChip(
            selected = isSelected.value,
            label = learningPath.imageUrl,
            colorScale = colorScaleFor(learningPath),
            onClick = onClick,
            modifier = Modifier.size(92.dp, 60.dp)
        )
        // Unselected titles fall back to the neutral 700 tone.
        Text(
            text = learningPath.title,
            color = if (isSelected.value)
                MaterialTheme.colorScheme.onSurface
            else
                MaterialTheme.colorScheme.neutral(700),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.caption
        )
    }
}

@Composable
fun SelectableChip(
    selected: Boolean,
    label: String?,
    colorScale: ColorScale,
    onClick: () -> Unit,
    modifier: Modifier,
    shape: Shape = LocalAppShapes.current.medium
) {
    // Adds the chip elevation to the surrounding tonal elevation so the unselected fill sits one
    // step above its container.
    val elevation = LocalAbsoluteTonalElevation.current + chipElevation
    val unselectedBackground = MaterialTheme.colorScheme.surfaceColorAtElevation(elevation)

    // Both colors animate from this single transition, so border and fill change in step.
    val selectionTransition = updateTransition(selected, label = "Selection Transition")
    val borderColor by selectionTransition.animateColor { isSelected ->
        if (isSelected) {
            colorScale.tone(500)
        } else {
            MaterialTheme.colorScheme.neutral(200)
        }
    }
    val backgroundColor by selectionTransition.animateColor { isSelected ->
        if (isSelected) colorScale.tone(100) else unselectedBackground
    }

    Box(
        modifier = modifier
            .clip(shape)
            .drawBehind {
                // The outline is rebuilt from the current size and layout direction on each draw,
                // so it follows resizing.
                val outline = shape.createOutline(size, layoutDirection, this)
                drawOutline(outline, color = backgroundColor)
                // A stroke is centered on the outline and the clip above cuts its outer half, so
                // about 1dp of the 2dp border shows.
                drawOutline(outline, color = borderColor, style = Stroke(width = 2.dp.toPx()))
            }
            .clickable(role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Fixed 32dp image centered in the chip regardless of the chip size passed in.
        RemoteImage(label, Modifier.size(32.dp))
    }
}
