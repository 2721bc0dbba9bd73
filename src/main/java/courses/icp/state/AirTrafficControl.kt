package courses.icp.state

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.unit.Density
import org.jalmeza.android.ui.courses.icp.state.ContentItem

/**
 * Written from its caller (MiveRoScreen): the course board's scroll and node state. The board's
 * rows are [nodeStatuses]; the current node is the first lesson not complete (the last lesson when
 * all are); [traveler] moves the mascot between nodes.
 */
class AirTrafficControl(
    val listState: LazyListState,
    val selectedIndex: MutableState<Int?>,
    val pendingIndex: MutableState<Int?>,
    val isTraveling: MutableState<Boolean>,
    val nodeStatuses: List<ContentItem>?,
    val traveler: KojiAirTrafficControl,
    val isAnimating: MutableState<Boolean>,
    val hasScrolledToCurrent: MutableState<Boolean>,
    val density: Density,
) {
    /** The header collapses once the board is scrolled off its top. */
    val isHeaderCollapsed: State<Boolean> = derivedStateOf {
        listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
    }

    val currentIndex: Int
        get() {
            val nodes = nodeStatuses.orEmpty()
            val current = nodes.indexOfFirst { it is ContentItem.LessonItem && !it.isComplete }
            return if (current >= 0) current else nodes.indexOfLast { it is ContentItem.LessonItem }
        }

    /** Keeps the board's scroll offset, which the next-up bar reads. */
    fun onScroll(offset: Long, scrollOffset: MutableLongState) {
        scrollOffset.longValue = offset
    }

    /** Scrolls the board to the current node once; a saved flag keeps it from scrolling again. */
    suspend fun scrollToCurrentNode() {
        if (hasScrolledToCurrent.value) return
        val index = currentIndex
        if (index >= 0) {
            selectedIndex.value = index
            listState.scrollToItem(index)
        }
        hasScrolledToCurrent.value = true
    }
}
