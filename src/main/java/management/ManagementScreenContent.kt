/*
 * Lays out the management screen: a status-bar-padded top app bar with the shared title and a
 * navigation icon, then the subscription content filling the rest. An option chosen in the content
 * is written into resultState through StateValueSetter.
 */
package management

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cancellation.CancellationStep
import loading.LoadingState
import pager.PagerController

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManagementScreenContent(
    viewModel: PagerController<CancellationStep>,
    screenState: LoadingState<*, *>,
    onBack: () -> Unit,
    onSubscribe: () -> Unit,
    resultState: MutableState<CancellationStep.Options.Option?>
) {
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)
    ) {
        TopAppBar(
            SubscriptionComposableSingletons.title,
            Modifier.statusBarsPadding(),
            { TopBarNavigationIcon(viewModel, onSubscribe) }
        )
        // remember keeps one setter instance across recompositions, so the callback passed down
        // stays stable. It is not keyed on resultState, so it keeps writing to the first state
        // object it was given.
        val onOptionSelected = remember { StateValueSetter(resultState) }
        SubscriptionScreenContent(
            viewModel, screenState, onOptionSelected, onBack, Modifier.fillMaxSize()
        )
    }
}
