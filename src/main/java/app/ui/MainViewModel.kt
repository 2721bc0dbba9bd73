package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.AppLifecycleManager
import app.nux.LessonStep
import app.nux.startDestination
import app.prompt.IamManager
import app.route.RouteInfo
import app.session.Session
import app.startup.User
import app.state.DeepLinkManager
import app.state.IcpBannerState
import app.state.ScreenManager
import app.state.SessionManager
import app.store.UserStore
import app.ui.dialog.DialogSpec
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.jalmeza.android.data.stores.AnalyticsStore
import org.jalmeza.android.data.stores.AppStore
import org.jalmeza.android.data.stores.ColorTheme
import org.jalmeza.android.data.stores.Theme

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
    /** The snack queue that AppContent's snackbar host shows. */
    val snackManager: SnackManager,
    val dataSync: DataSync,
    /** Directions AppContent's NavigationHandler navigates to. */
    val navigation: NavigationCommands,
) : ViewModel() {
    /** What keeps the app from running: a required app update, or the server's maintenance (UpdateStatusResolver picks). */
    enum class UpdateStatus { REQUIRE_APP_UPDATE, SERVER_MAINTENANCE }

    /** The AppStore, as AppContent's WebView update dialog takes it. */
    val store: DataStore<AppStore> get() = appStore

    /** The alert AppContent shows over the screens, null when none. */
    val alerts = MutableStateFlow<DialogSpec?>(null)

    /** The system bars' padding, forwarded by AppContent. */
    val insets = MutableStateFlow(PaddingValues(0.dp))

    /** The stored user, read by DeepLinks.resolveRedirect to decide whether a link must wait. */
    val userState: StateFlow<User> =
        userStore.data.map { it.user }.stateIn(viewModelScope, SharingStarted.Eagerly, User())

    /** The stored NUX stage; a link waits until it is Complete. */
    val nuxStageState: StateFlow<LessonStep> =
        userStore.data.map { it.nux.nuxStage }.stateIn(viewModelScope, SharingStarted.Eagerly, LessonStep.Complete)

    /** The destination the nav host starts on, from the sign-in state and the NUX stage. */
    val destination: StateFlow<RouteInfo> =
        combine(userState, nuxStageState) { user, nuxStage -> RouteInfo(nuxStage.startDestination(user.isLoggedIn)) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, RouteInfo(nuxStageState.value.startDestination(userState.value.isLoggedIn)))

    /** The session of the stored user; its id changes when another user is stored. */
    val session: StateFlow<Session?> =
        userState.map { Session(it.identity) }.stateIn(viewModelScope, SharingStarted.Eagerly, Session(userState.value.identity))

    /** The light/dark theme the app is drawn in: the stored one for staff, Light for everyone else (ThemeSelector). */
    val theme: StateFlow<Theme> =
        combine(userState, appStore.data) { user, store -> ThemeSelector()(user, store) }.stateIn(viewModelScope, SharingStarted.Eagerly, Theme.Light)

    /** The stored colour theme the app is drawn in (ConfigFlow). */
    val colorTheme: StateFlow<ColorTheme> = ConfigFlow(appStore.data).stateIn(viewModelScope, SharingStarted.Eagerly, ColorTheme.Bits)
}
