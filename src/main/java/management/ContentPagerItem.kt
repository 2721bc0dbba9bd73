/*
 * Renders a single pager page. It looks up the step at the page index and hands it to the matching
 * step composable. The info, summary and done steps scroll vertically with one remembered
 * ScrollState. After composition, an effect passes that scroll state to updateEnabledState, which
 * decides whether the pager itself may be swiped.
 */
package management

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import cancellation.CancellationStep
import pager.PagerController
import steps.DoneStep
import steps.InfoStep
import steps.OptionsStep
import steps.SummaryStep

@Composable
fun PagerScope.ContentPagerItem(
    page: Int,
    viewModel: PagerController<CancellationStep>,
    onAction: (CancellationStep.Options.Option) -> Unit
) {
    // getOrNull makes an out-of-range page index render as an empty box instead of throwing.
    val item = viewModel.pages.getOrNull(page)
    val scrollState: ScrollState = rememberScrollState()

    when (item) {
        is CancellationStep.Options -> {
            OptionsStep(
                item, onAction, Modifier.fillMaxSize()
            )
        }
        is CancellationStep.Info -> {
            InfoStep(
                item, Modifier.fillMaxSize().verticalScroll(scrollState)
            )
        }
        is CancellationStep.Summary -> {
            SummaryStep(
                item, Modifier.fillMaxSize().verticalScroll(scrollState)
            )
        }
        is CancellationStep.Done -> {
            DoneStep(
                Modifier.fillMaxSize().verticalScroll(scrollState)
            )
        }

        null -> {
            Box(Modifier.fillMaxSize())
        }
    }

    val currentItem = viewModel.currentItem.value
    // The effect restarts whenever the current item changes. This way a page re-checks its scroll
    // state when it becomes the visible one. The check runs once per key change, not on every
    // scroll.
    LaunchedEffect(
        currentItem,
        item,
        scrollState
    ) {
        updateEnabledState(viewModel, item, scrollState)
    }
}
