package app.ui

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.AppLifecycleManager
import app.nux.LessonStep
import app.prompt.IamManager
import app.startup.User
import app.state.DeepLinkManager
import app.state.IcpBannerState
import app.state.ScreenManager
import app.state.SessionManager
import app.store.UserStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.jalmeza.android.data.stores.AnalyticsStore
import org.jalmeza.android.data.stores.AppStore

/** MainActivity's view model: the app-wide stores and managers the activity wires to its lifecycle and intents. */
@HiltViewModel
class MainViewModel @Inject internal constructor(
    val appStore: DataStore<AppStore>,
    val analyticsStore: DataStore<AnalyticsStore>,
    val iamManager: IamManager,
    internal val deepLinkManager: DeepLinkManager,
    val sessionManager: SessionManager,
    val screenManager: ScreenManager,
    val icpBannerState: IcpBannerState,
    /** Tracks whether the process is resumed (isResumed); MainActivity adds its observer to the process lifecycle. */
    val resumeTracker: AppLifecycleManager,
    userStore: DataStore<UserStore>,
) : ViewModel() {
    /** The stored user, read by DeepLinks.resolveRedirect to decide whether a link must wait. */
    val userState: StateFlow<User> =
        userStore.data.map { it.user }.stateIn(viewModelScope, SharingStarted.Eagerly, User())

    /** The stored NUX stage; a link waits until it is Complete. */
    val nuxStageState: StateFlow<LessonStep> =
        userStore.data.map { it.nux.nuxStage }.stateIn(viewModelScope, SharingStarted.Eagerly, LessonStep.Complete)
}
