package web.ui.compose

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import app.state.SessionManager
import app.store.UserStore
import app.ui.extensions.stateInViewModel
import kotlinx.coroutines.flow.map

class WebViewModel(
    userStore: DataStore<UserStore>,
    private val sessionManager: SessionManager,
    private val webViewManager: WebViewManager,
) : ViewModel() {
    /**
     * A separate flow from the manager's canGoBack, scoped to this ViewModel. It is false until
     * the store's first emission.
     */
    val canGoBack = stateInViewModel(
        userStore.data.map { it.user.canGoBack },
        false,
    )
}
