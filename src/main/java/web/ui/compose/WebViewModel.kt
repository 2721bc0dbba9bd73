package web.ui.compose

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.store.UserStore
import app.ui.extensions.stateInViewModel
import kotlinx.coroutines.flow.map
import javax.inject.Inject

@HiltViewModel
class WebViewModel @Inject constructor(
    userStore: DataStore<UserStore>,
    val session: WebViewManager,
) : ViewModel() {
    /**
     * A separate flow from the manager's canGoBack, scoped to this ViewModel. It is false until
     * the store's first emission.
     */
    val canGoBack = stateInViewModel(
        userStore.data.map { it.user.isLoggedIn },
        false,
    )
}
