package app.ui

import androidx.compose.foundation.layout.PaddingValues
import kotlinx.coroutines.CoroutineScope

/** AppContent's insets effect: forwards the system bars' padding to the view model. */
internal class ApplyInsets(
    private val viewModel: MainViewModel,
    private val insetsPadding: PaddingValues,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.insets.value = insetsPadding
    }
}
