/*
 * Starts landing setup: it launches the landing-state load on IO, syncs content access, and
 * launches a landing-state refresh, with neither coroutine awaited here.
 */
package mivero

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun MiveRoInitEffect(viewModel: MiveRoViewModel) {

    viewModel.viewModelScope.launch(Dispatchers.IO) {
        loadLandingState(viewModel)
    }
    viewModel.contentAccessManager.syncContentAccess()
    viewModel.viewModelScope.launch {
        refreshLandingState(viewModel)
    }
}
