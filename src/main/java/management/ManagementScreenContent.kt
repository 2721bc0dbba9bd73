package management

import F.M0_2
import a0.C0_2
import a0.I_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cancellation.CancellationStep
import loading.LoadingState
import pager.PagerController

/**
 * The top bar sits above the step content, and both fill the screen on the background colour.
 */
@Composable
fun ManagementScreenContent(
    viewModel: PagerController<CancellationStep>,
    screenState: LoadingState,
    onBack: () -> Unit,
    onSubscribe: () -> Unit,
    resultState: MutableState<CancellationStep.Options.Option?>
) {
    Column(
        modifier = Modifier.fillMaxSize().background(C0_2.a_5.current.n)
    ) {
        I_2.b(
            SubscriptionComposableSingletons.title,
            M0_2.h(Modifier),
            { TopBarNavigationIcon(viewModel, onSubscribe) }
        )
        // Remembered so one setter instance survives recomposition instead of a new object being
        // passed down each time.
        val onOptionSelected = remember { StateValueSetter(resultState) }
        SubscriptionScreenContent(
            viewModel, screenState, onOptionSelected, onBack, Modifier.fillMaxSize()
        )
    }
}
