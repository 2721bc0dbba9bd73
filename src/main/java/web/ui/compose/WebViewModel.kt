package web.ui.compose

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.state.SessionManager
import app.store.UserStore
import app.ui.extensions.stateInViewModel
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Provider

@HiltViewModel
class WebViewModel @Inject constructor(
    userStore: DataStore<UserStore>,
    val webViewManager: WebViewManager,
    private val sessionManagerProvider: Provider<SessionManager>,
) : ViewModel() {
    /** Asked for when a page is left (AccountSettingsCallback); SessionManager depends on most of the graph. */
    val sessionManager: SessionManager get() = sessionManagerProvider.get()

    /**
     * A separate flow from the manager's isLoggedIn, scoped to this ViewModel. It is false until
     * the store's first emission.
     */
    val isLoggedIn = stateInViewModel(
        userStore.data.map { it.user.isLoggedIn },
        false,
    )
}
