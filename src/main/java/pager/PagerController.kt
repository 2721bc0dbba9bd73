package pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

/**
 * The pages of a pager, the page shown now, and the scope its scroll animations run in.
 */
class PagerController<T>(
    val pages: List<T>,
    val pagerState: PagerState,
    val scope: CoroutineScope,
) {
    /** The item of the current page, or null when the pager is past the list. */
    val currentItem: State<T?> = derivedStateOf { pages.getOrNull(pagerState.currentPage) }

    /** Whether the current page's content scrolls. */
    val isScrollable: MutableState<Boolean> = mutableStateOf(false)
}
