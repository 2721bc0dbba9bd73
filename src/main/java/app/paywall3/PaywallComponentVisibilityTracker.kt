/*
 * Reports, once per name, when a keyed item of a lazy list first has its center along the scroll
 * axis inside the viewport, by sending a component_became_visible analytics event. A coroutine
 * watches the scroll offset. On each change it records the measured size of every visible item.
 * For tracked names not yet reported, it checks the item's center and logs the name, the item's
 * estimated center position from the list start and the viewport length.
 */
package app.paywall3

import analytics.extensions.VisibleComponentProperties
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

@Composable
internal fun PaywallComponentVisibilityTracker(
    listState: LazyListState,
    trackableComponents: List<String>,
) {
    // Remembered without keys, so names already reported stay suppressed even when the effect
    // below restarts for a new listState or component list.
    val visible = remember { mutableStateOf(setOf<String>()) }
    LaunchedEffect(listState, trackableComponents) {
        launch(Dispatchers.Default) {
            // Holds measured sizes by index. Items never seen stay 0, and copyOf pads with zeros
            // or truncates when the item count changes.
            var sizes = IntArray(listState.layoutInfo.totalItemsCount)
            // Every scroll change re-reads the current layout
            snapshotFlow { listState.firstVisibleItemScrollOffset }
                .collect {
                    val info = listState.layoutInfo
                    if (info.totalItemsCount != sizes.size) {
                        sizes = sizes.copyOf(info.totalItemsCount)
                    }

                    info.visibleItemsInfo
                        .forEach { itemInfo ->
                            // Update size array with this item's measured size
                            sizes[itemInfo.index] = itemInfo.size

                            val name = itemInfo.key as? String
                            if (name != null && trackableComponents.contains(name)) {
                                if (name !in visible.value) {
                                    // Center test: an offset of 900 and a size of 200 give a
                                    // center of 1000, which is outside a viewport ending at 950.
                                    val isVisible = itemInfo.let { InfoImpl ->
                                        val cen = InfoImpl.offset + InfoImpl.size / 2
                                        cen >= info.viewportStartOffset && cen <= info.viewportEndOffset
                                    }
                                    if (isVisible) {
                                        visible.value += name
                                        // Position is the sum of earlier measured sizes plus half
                                        // this item's size: sizes 300 and 200 before an item of
                                        // size 100 give 550.
                                        AnalyticsProviderHub.trackAction(
                                            action = "component_became_visible",
                                            data = VisibleComponentProperties(
                                                name,
                                                sizes.take(itemInfo.index).sum() + itemInfo.size / 2,
                                                info.viewportEndOffset - info.viewportStartOffset,
                                            ),
                                        )
                                    }
                                }
                            }
                        }
                }
        }
    }
}
