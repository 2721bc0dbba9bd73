/*
 * Holds the app-wide state for the main screen, built once from the first stored user and app data
 * and then kept current from the DataStore flows. Derived StateFlows (user, theme, onboarding
 * stage, start destination, feature availability) are built in init in dependency order, so later
 * ones read earlier ones. Incoming links pass through the single `deepLink` slot, and
 * `deepLinkEvents` uses the login state and onboarding stage to decide whether each link is
 * ignored, deferred, acted on or emitted, then clears the slot. `handleDeepLink` starts a
 * cancellable login job that `logout` cancels before tearing down auth providers, billing,
 * database, cookies and session values.
 */
package org.jalmeza.android.ui.common

import android.net.Uri
import java.net.SocketTimeoutException
import account.saveUser
import androidx.room.withTransaction
import errors.LoggingLevel
import errors.isCancellation
import errors.isIgnorable
import http.HttpStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.Logger
import org.jalmeza.android.network.ApiClient
import org.jalmeza.android.network.exceptions.ApiException
import org.jalmeza.android.network.exceptions.ApiUnsuccessfulException
import org.jalmeza.android.network.exceptions.IncorrectPasswordException
import org.jalmeza.android.network.exceptions.InvalidBirthdayException
import org.jalmeza.android.network.exceptions.InvalidEmailException
import org.jalmeza.android.network.exceptions.InvalidPasswordException
import org.jalmeza.android.network.exceptions.PremiumOnlyException
import org.jalmeza.android.network.responses.ApiData
import org.jalmeza.android.network.responses.ApiUserData
import retrofit2.HttpException
import analytics.Analytics
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import billing.BillingManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.perf.metrics.Trace
import core.Experiments
import core.debugLog
import extensions.FacebookLogin
import extensions.googleSignInClient
import extensions.toStateFlow
import extensions.toStateFlowOrNull
import extensions.workManagerOf
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lessons.LessonPreloader
import links.DeepLink
import links.DeepLinks
import navigation.Destination
import network.NetworkConnectivity
import org.jalmeza.android.data.BrDatabase
import org.jalmeza.android.data.User
import org.jalmeza.android.data.stores.AnalyticsStore
import org.jalmeza.android.data.stores.AppStore
import org.jalmeza.android.data.stores.Theme
import org.jalmeza.android.data.stores.UserStore
import org.jalmeza.android.data.stores.firstData
import org.jalmeza.android.network.workers.RegistrationWorker
import org.jalmeza.android.ui.destinations.DirectionDestination
import org.jalmeza.android.ui.nux.state.NuxStage
import session.SessionCache
import web.cookieManagerOrNull

/**
 * The stores are read twice: synchronously once in init for initial values, and afterwards as
 * flows that keep the derived state current.
 */
class MainViewModel @Inject constructor(
    private val application: Application,
    private val analytics: Analytics,
    private val experiments: xl.j1_2<Experiments>,
    private val userStore: DataStore<UserStore>,
    private val appStore: DataStore<AppStore>,
    private val analyticsStore: DataStore<AnalyticsStore>,
    private val billingManager: BillingManager,
    private val db: BrDatabase,
    private val connectivity: NetworkConnectivity,
    private val lessonPreloader: LessonPreloader,
) : AndroidViewModel(application) {

    companion object {
        private const val logTag: String = "MainViewModel"
    }

    /**
     * These projections read from `userState` and `userSession`, not from the injected
     * `userStore`, so they are separate from the `user` StateFlow built in init.
     */
    val userFlow = userState.data.map { it.user }

    val dataValue = userState.data.map { it.data.value }

    val isAuthenticated = userSession.user.map { it.isAuthenticated }

    val stateField = userState.data.map { it.stateField }

    /**
     * Fetches the user with the auth header and any tracking parameters from the launch link. All
     * failures are caught and logged here, so callers never see an exception, and `loginJob` is
     * cleared afterwards.
     */
    private suspend fun refreshUserCoroutine(
        netTokenHeader: String,
        launchData: Uri?,
    ) {
        try {
            val rb: ApiData<ApiUserData> =
                withContext(Dispatchers.IO) {
                    // Only parameter names starting with utm_, gclid or fbclid are kept, and null
                    // values are dropped. For example, ?utm_source=ad&ref=x&gclid=42 gives
                    // {utm_source=ad, gclid=42}. With no launch link, an empty map is sent.
                    val utms: Map<String, String>? = launchData?.let {
                        // Keep only the tracking parameters of the launch link
                        buildMap {
                            launchData.queryParameterNames.forEach { name ->
                                if (name.startsWith("utm_") || name.startsWith("gclid") || name.startsWith(
                                        "fbclid"
                                    )
                                ) launchData.getQueryParameter(name)
                                    ?.let { put(name, it) }
                            }
                        }
                    }
                    ApiClient.userService
                        .fetchUser(
                            netTokenHeader,
                            utms ?: mapOf(),)
                }
            // A response counts as failed when the body reports no success or carries no data,
            // even though the HTTP call itself completed.
            if (!rb.success || rb.data == null) {
                
                // The error field picks a typed exception, so "email" gives InvalidEmailException.
                // A null or unknown field falls back to ApiUnsuccessfulException.
                val e: Exception = when (rb.errorField) {
                    "__all__" -> IncorrectPasswordException(rb.message)
                    "email" -> InvalidEmailException(rb.message)
                    "password1" -> InvalidPasswordException(rb.message)
                    "birthday" -> InvalidBirthdayException(rb.message)
                    "b2" -> PremiumOnlyException(rb.message)
                    else -> ApiUnsuccessfulException(rb.message)
                }
                // Status 200 is recorded because the transport succeeded and the failure is in the
                // body. The throw lands in the catch below rather than leaving the method.
                throw ApiException(
                    e,
                    HttpStatus(200),
    "ApiUserData", errorField = rb.errorField, errorFieldDetail = rb.errorDetail,
                )
            }
            // `altTree` is stored whenever present, independently of the branches that follow: an
            // invalid user sets loading, an email token saves the user, and otherwise an
            // authenticated session is logged out.
            rb.data!!.let { user ->
                if (user.altTree != null) {
                    userState.updateData { it.copy(altTree = user.altTree) }
                }; if (!user.valid) {
                    isLoading.value = true
                } else if (user.emailToken != null) {
                    saveUser(application, user.emailToken.user)
                } else
                    if (userSession.user.value.isAuthenticated) {
                        Logger.info(logTag) { "logging out because of user data ${user}" }; logout()
                    }
            }
        } catch (e: Exception) {
            val ae = when (e) {
                is ApiException -> e
                is HttpException -> ApiException(e, "ApiUserData")
                is SocketTimeoutException -> ApiException(e, HttpStatus(504), "ApiUserData")
                else -> ApiException(e, request = "ApiUserData")
            }
            // Cancellation and ignorable errors are not logged.
            if (!e.isCancellation() && !e.isIgnorable())
                Logger.error(logTag, LoggingLevel.ERROR)
        }
        // Because `catch (e: Exception)` also catches cancellation, this line runs even when the
        // job was cancelled.
        loginJob = null
    }

    /**
     * Runs the database cleanup in one transaction, then resets the stored user state, then clears
     * preloaded lessons. `logout` calls it only after all tables are cleared.
     */
    private suspend fun logoutBlock() {
        db.withTransaction { logoutCleanupCoroutine() }; userState.updateData { logoutStateCoroutine() }; lessonPreloader.clear(logTag, null)
    }


    /**
     * Holds the login started by `handleDeepLink`, so that a new link or a logout can cancel it.
     * At most one login is tracked at a time.
     */
    private var loginJob: Job? = null

    /**
     * These have no initializers, so each must be assigned exactly once in init. The order there
     * matters because later flows read earlier ones: theme reads user, and deepLinkEvents reads
     * deepLink, isLoggedIn and nuxStage.
     */
    val currentScreen: MutableStateFlow<CurrentScreen>
    val isBusy: MutableStateFlow<Boolean>
    val deepLink: MutableStateFlow<DeepLink?>
    val user: StateFlow<User>
    val currentTheme: StateFlow<Theme>
    val nuxStage: StateFlow<NuxStage>
    val showNux: StateFlow<Boolean>
    val startDestination: StateFlow<DirectionDestination?>
    val isFeatureAvailable: StateFlow<Boolean>
    val deepLinkEvents: Flow<DeepLink>

    init {
        com.google.gson.internal.b_2.l0()
        // Measures the whole construction and is stopped at the end of init.
        val trace = Trace.create("initMainViewModel")
        trace.start()
        currentScreen = MutableStateFlow(CurrentScreen(null, "MainScreen", null))
        isBusy = MutableStateFlow(false)
        // `runBlocking` blocks the constructing thread until each store yields its first value, so
        // initial StateFlow values come from stored data.
        val firstUserEmission: UserStore =
            runBlocking {
                firstData(userStore)
            }
        val firstAppEmission: AppStore =
            runBlocking {
                firstData(appStore)
            }
        // Link stored before the app started; it is emitted once and then cleared.
        var initialDeepLinkUri: Uri? =
            firstUserEmission.pendingDeepLink?.let(Uri::parse)
        // A link stored before launch starts out as not deferred, so it goes through the same
        // checks as any new link.
        deepLink = MutableStateFlow(initialDeepLinkUri?.let { DeepLink(it, null, false) })
        val initialUser = firstUserEmission.user
        user = toStateFlow(userStore.data.map { it.user }, initialUser)
        // The initial theme follows the same rule as `theme()`. For example, a user who cannot use
        // themes starts with Light even if Dark is stored.
        currentTheme = toStateFlow(
            combine(user, appStore.data, ::theme),
            if (!initialUser.canUseThemes) Theme.Light else firstAppEmission.theme
        )
        nuxStage = toStateFlow(
            userStore.data.map { it.nuxState.stage },
            firstUserEmission.nuxState.stage
        )
        val isLoggedIn: StateFlow<Boolean> = toStateFlow(
            user.map { it.isLoggedIn }.distinctUntilChanged(),
            initialUser.isLoggedIn
        )
        showNux = toStateFlow(userStore.data.map { it.showNux }, firstUserEmission.showNux)
        // No initial value is supplied here, unlike the neighbouring flows.
        startDestination = toStateFlowOrNull(combine(isLoggedIn, nuxStage, ::startRoute))
        isFeatureAvailable = toStateFlow(
            user.map { it.isEligible && it.isOptedIn },
            initialUser.isEligible && initialUser.isOptedIn
        )
        // `distinctUntilChanged` stops an equal link value from being processed twice in a row.
        val links = xl.n0_2<DeepLink>(deepLink)
            .mapLatest { link -> link }
            .distinctUntilChanged()
        val filterLinks = user.map { it.isLoggedIn }.distinctUntilChanged()
        // Reruns whenever the link, login state or onboarding stage changes. Each run either
        // ignores the link, defers it, performs a logout, or emits it, and every path except
        // deferral clears `deepLink`.
        deepLinkEvents = combineTransform(
            links,
            isLoggedIn,
            filterLinks,
            nuxStage
        ) { link, loggedIn, filter, stage ->
            val screenName = currentScreen.value.name
            val uri = link.uri
            // Ignored paths are filtered only while the user is logged in.
            if (filter && DeepLinks.matchesAny(DeepLinks.ignoredPaths, DeepLinks.normalizedPath(uri))) {
                debugLog(screenName) { "ignoring $link" }
                analytics.trackDeepLink(link, loggedIn, "ignored", screenName)
                initialDeepLinkUri = null
                deepLink.value = null
                return@combineTransform
            }
            // Links that cannot be opened yet stay pending until the state allows them.
            if (DeepLinks.requiresDeferral(uri, loggedIn, stage)) {
                if (!link.isDeferred) {
                    val deferred = link.copy(isDeferred = true)
                    debugLog(screenName) { "deferring $deferred" }
                    analytics.trackDeepLink(deferred, loggedIn, "deferred", screenName)
                    deepLink.value = deferred
                }
                return@combineTransform
            }
            // The link stored at launch is emitted without analytics tracking and skips the logout
            // check.
            if (uri == initialDeepLinkUri) {
                debugLog(screenName) { "re-emitting $link" }
                emit(link)
            } else {
                if (loggedIn) {
                    val path: String? = uri.path
                    // Trimming slashes makes "/account/logout/" and "account/logout" match. Such a
                    // link logs the user out and is never emitted.
                    if (path?.trim('/') == "account/logout") {
                        logout()
                        initialDeepLinkUri = null
                        deepLink.value = null
                        return@combineTransform
                    }
                }
                debugLog(screenName) { "handling $link" }
                emit(link)
                analytics.trackDeepLink(link, loggedIn, null, screenName)
            }
            // Clearing both means a later link with the same URI is handled as new rather than
            // re-emitted, and the slot is empty for the next link.
            initialDeepLinkUri = null
            deepLink.value = null
        }.flowOn(Dispatchers.IO)
        // A registration is scheduled at launch only when none is stored.
        if (initialUser.registrationId.isNullOrEmpty())
            RegistrationWorker.startWork(application, null)
        // Billing connects each time login changes from false to true, and `collectLatest`
        // abandons a connect if login changes again.
        viewModelScope.launch {
            user.map { it.isLoggedIn }
                .distinctUntilChanged()
                .collectLatest { loggedIn ->
                    if (loggedIn) billingManager.connect()
                }
        }
        // Each time the network becomes good the preload list is fetched, and a newer network
        // state cancels a fetch still running.
        viewModelScope.launch {
            connectivity.networkState
                .mapLatest { it == NetworkConnectivity.NetworkCondition.GOOD }
                .collectLatest { isGood ->
                    if (isGood) lessonPreloader.fetchLessonPreloadList()
                }
        }
        // Only actual theme changes are reported, because repeats are filtered out.
        viewModelScope.launch {
            xl.t_2<Theme>(appStore.data.map { it.theme }.distinctUntilChanged())
                .collectLatest { theme -> analytics.onThemeChanged(theme) }
        }
        trace.stop()
    }

    /**
     * A user who cannot use themes always gets Light, whatever theme is stored.
     */
    private fun theme(user: User, appStore: AppStore): Theme =
        if (!user.canUseThemes) Theme.Light else appStore.theme

    private fun startRoute(isLoggedIn: Boolean, nuxStage: NuxStage): DirectionDestination =
        nuxStage.startDestination(isLoggedIn)

    /**
     * `name` labels deep-link logs and analytics, and it starts as "MainScreen".
     */
    data class CurrentScreen(
        val destination: Destination<*>?,
        val name: String,
        val link: Uri?
    )

    /**
     * Cancels any pending login at once. The rest runs in a coroutine and stops early if the user
     * is not logged in, so a repeated logout does nothing. Tables are cleared before
     * `logoutBlock`, and cookies and session values are cleared after it.
     */
    fun logout() {
        debugLog("MainViewModel") { "logout" }
        loginJob?.cancel()
        viewModelScope.launch {
            if (!user.first().isLoggedIn) return@launch
            deepLink.value = null
            FirebaseAuth.getInstance().signOut()
            googleSignInClient(application)?.signOut()
            FacebookLogin.loginManager.logOut()
            billingManager.endConnection(billingManager.activeConnection())
            billingManager.purchaseState.value = null
            withContext(Dispatchers.IO) {
                db.clearAllTables()
            }
            logoutBlock()
            val cookieManager = cookieManagerOrNull()
            // `flush` runs in the removal callback, so the emptied cookie store is persisted only
            // after removal finishes.
            cookieManager?.removeAllCookies { cookieManager.flush() }
            SessionCache.token = null
            SessionCache.userId = null
            val workManager = workManagerOf(application)
            workManager.d.d(d6.d_2(workManager))
        }
    }

    /**
     * The key is null when the URI is null or lacks auto_login_key. A previous login job is
     * cancelled first, so only the newest link's login keeps running.
     */
    fun handleDeepLink(uri: Uri?) {
        val autoLoginKey = uri?.getQueryParameter("auto_login_key")
        loginJob?.cancel()
        loginJob = viewModelScope.launch {
            mobileLogIn(autoLoginKey, uri)
        }
    }
}
