/*
 * Box content that takes the age data out of a loaded state and passes it, with the error state
 * and both callbacks, to SettingsPageComposables.SettingsErrorContent.
 */
package app.ui.account

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import loading.LoadingState

class LoadErrorsContent(
    private val state: LoadingState<*, *>,
    private val error: LoadingState<*, *>,
    private val navigator: () -> Unit,
    private val viewModel: () -> Unit,
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // Any state that is not Loaded gives a null page, which AlertBanner shows as a
        // placeholder.
        val data = (state as? LoadingState.Loaded<*, *>)?.value as AgeSettingsViewModel.AgeData?
        SettingsPageComposables.SettingsErrorContent(
            page = data,
            error = error,
            onClearErrorState = navigator,
            onRetryClick = viewModel,
        )
    }
}
