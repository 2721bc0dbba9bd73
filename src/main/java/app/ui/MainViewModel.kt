package app.ui

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import app.prompt.IamManager
import app.state.DeepLinkManager
import app.state.IcpBannerState
import app.state.ScreenManager
import app.state.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.jalmeza.android.data.stores.AnalyticsStore
import org.jalmeza.android.data.stores.AppStore

/** MainActivity's view model: the app-wide stores and managers the activity wires to its lifecycle and intents. */
@HiltViewModel
class MainViewModel @Inject constructor(
    val appStore: DataStore<AppStore>,
    val analyticsStore: DataStore<AnalyticsStore>,
    val iamManager: IamManager,
    internal val deepLinkManager: DeepLinkManager,
    val sessionManager: SessionManager,
    val screenManager: ScreenManager,
    val icpBannerState: IcpBannerState,
) : ViewModel()
