/*
 * Groups a fixed item list with Compose pager state and a coroutine scope so that the page helpers
 * can scroll the pager; isBusy is observable Compose state.
 */
package ui.common.page

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope

class PageController<T>(
    val items: List<T>,
    val pagerState: PagerState,
    val scope: CoroutineScope,
) {
    val pageCount: Int by derivedStateOf {
        items.size
    }
    var isBusy by mutableStateOf(false)
}
