package app.iam.ui

import androidx.lifecycle.ViewModel
import app.prompt.IamManager
import app.prompt.Prompt
import app.state.IcpBannerState
import app.ui.extensions.toViewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.map

@HiltViewModel
class IamViewModel @Inject constructor(
    val iamManager: IamManager,
    internal val pushOptInManager: IcpBannerState,
) : ViewModel() {
    /**
     * Only the first queued message is shown; an empty queue or a non-Prompt item gives null.
     */
    val messages = iamManager.iams
        .map { it as? Prompt }
        .toViewModelState(this)
}
