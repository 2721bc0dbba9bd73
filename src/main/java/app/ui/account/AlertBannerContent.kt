/*
 * Box-scoped content that lays out the age form and a save button aligned to the bottom centre. A
 * loading flag comes from the error state, and the form is drawn through
 * SettingsPageComposables.AlertBanner in a scrolling, padded column. Whether the save button is
 * shown and enabled is then worked out from the page and its age error. The same scroll state
 * drives the column and is also handed to StickySaveButton.
 */
package app.ui.account

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import app.settings.StickySaveButton
import loading.LoadingState

class AlertBannerContent(
    private val page: AgeSettingsViewModel.AgeData?,
    private val error: LoadingState<*, *>,
    private val onRetryClick: () -> Unit,
    private val scrollState: ScrollState,
    private val title: String,
    private val focusManager: FocusManager,
    private val onClearErrorState: () -> Unit,
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        val isLoading = error is LoadingState.Loading
        SettingsPageComposables.AlertBanner(
            data = page,
            isLoading = isLoading,
            viewModel = onRetryClick,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(horizontal = 24.dp, vertical = 8.dp)
                .padding(bottom = 96.dp),
        )
        val ageError = page?.age?.error
        // Saving needs an editable age without a validation error
        val canSave = ageError.isNullOrBlank() && page != null && page.canUpdateAge
        // With an age error such as "Too young", showSave stays true but canSave is false.
        val showSave = page != null && page.canUpdateAge
        // The save action is rebuilt only when one of these four keys changes, so recompositions
        // reuse the same instance.
        val onSaveClick = remember(page, title, focusManager, onClearErrorState) {
            SaveAgeAction(page, title, focusManager, onClearErrorState)
        }
        StickySaveButton(
            scrollState,
            canSave,
            isLoading,
            showSave,
            onSaveClick,
            with(scope) { Modifier.align(Alignment.BottomCenter) },
        )
    }
}
