package management

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cancellation.CancellationStep
import kotlinx.coroutines.launch
import loading.LoadingState
import org.jalmeza.android.R
import pager.PagerController

/**
 * The management screen below its top bar: the flow's pages with the call to action under them
 * (Next, and on the last page the plan's management), or the load's state when there are no pages.
 */
@Composable
fun SubscriptionScreenContent(
    viewModel: PagerController<CancellationStep>,
    screenState: LoadingState<*, *>,
    onOptionSelected: (CancellationStep.Options.Option) -> Unit,
    onCta: () -> Unit,
    modifier: Modifier
) {
    val hasPages = screenState is LoadingState.Loaded<*, *> && viewModel.pages.isNotEmpty()
    Box(modifier) {
        if (hasPages) {
            Column(Modifier.fillMaxSize()) {
                // Pages move only through the call to action and the top bar's back icon.
                HorizontalPager(viewModel.pagerState, Modifier.weight(1f), userScrollEnabled = false) { page ->
                    ContentPagerItem(page, viewModel, onOptionSelected)
                }
                val isLast = viewModel.pagerState.currentPage >= viewModel.pages.lastIndex
                Button(onClick = onCta, modifier = Modifier.fillMaxWidth().padding(24.dp)) {
                    Text(stringResource(if (isLast) R.string.manageSubscription else R.string.next))
                }
            }
        }
        AnimatedVisibility(visible = !hasPages) {
            AnimatedVisibilityContent(screenState, onCta)
        }
    }
}

/**
 * What stands in place of the pages: a spinner while loading, the load error, or, for a user
 * with no plan, that there is no subscription to manage.
 */
@Composable
fun SubscriptionContainer(state: LoadingState<*, *>, onClick: () -> Unit, modifier: Modifier) {
    Box(modifier.padding(24.dp), contentAlignment = Alignment.Center) {
        when (state) {
            is LoadingState.Failed<*, *> -> Text(stringResource(R.string.loading_error))
            is LoadingState.Loaded<*, *> -> Text(stringResource(R.string.no_active_subscription))
            else -> CircularProgressIndicator()
        }
    }
}

@Composable
fun TopBarTitle() {
    Text(stringResource(R.string.screen_subs_cancel_title))
}

/**
 * Back goes to the previous page; on the first page (or with none) it leaves through [onClose].
 */
@Composable
fun TopBarNavigationIcon(viewModel: PagerController<CancellationStep>, onClose: () -> Unit) {
    IconButton(onClick = {
        if (viewModel.pages.isEmpty() || viewModel.pagerState.currentPage <= 0) {
            onClose()
        } else {
            viewModel.scope.launch { viewModel.pagerState.animateScrollToPage(viewModel.pagerState.currentPage - 1) }
        }
    }) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(androidx.appcompat.R.string.abc_action_bar_up_description))
    }
}
