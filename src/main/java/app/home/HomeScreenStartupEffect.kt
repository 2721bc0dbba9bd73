/*
 * Syncs content access and refreshes home state on the calling thread, then launches the streak
 * fetch on the IO dispatcher in the view model's scope.
 */
package app.home

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun HomeScreenStartupEffect(viewModel: HomeViewModel) {
    val viewModelScope = viewModel.viewModelScope

    viewModel.contentAccessManager.syncContentAccess()
    viewModel.homeService.refresh()

    viewModelScope.launch(Dispatchers.IO) {
        HomeViewModelOnViewedEffect(viewModel)
    }
}
