package ui.rux

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.network.api.RuxApi
import app.prompt.RuxPrompt
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The Rux screen's view model (RuxScreen takes it from hiltViewModel()): the served prompt the
 * screen was opened with, RuxScreenDestination's mandatory "rux" argument, and the API that marks
 * it viewed (onViewed).
 */
@HiltViewModel
class RuxViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val ruxApi: RuxApi,
) : ViewModel() {

    val rux: RuxPrompt = savedStateHandle.get<RuxPrompt>("rux")
        ?: throw RuntimeException("'rux' argument is mandatory, but was not present!")
}
