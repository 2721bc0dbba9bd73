/*
 * Sets the pager's isScrollable flag to whether the page's content can scroll in either direction.
 * Example: content shorter than its viewport makes both checks false, so isScrollable becomes
 * false.
 */
package management

import androidx.compose.foundation.ScrollState
import cancellation.CancellationStep
import pager.PagerController

internal fun updateEnabledState(
    state: PagerController<CancellationStep>,
    item: CancellationStep?,
    scrollState: ScrollState
) {
    // Calls made for pages that are not current leave the flag untouched, so only the visible page
    // decides.
    if (state.currentItem.value == item) {
        state.isScrollable.value = scrollState.canScrollForward || scrollState.canScrollBackward
    }
}
