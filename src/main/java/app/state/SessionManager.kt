/*
 * Keeps the user session in step with the server: user state comes from a DataStore, is refreshed
 * from the api, and is cleared on logout. A replayed flow derived from the user store serves every
 * step that must wait for a logged-in user, such as the time-zone sync and learning-path polling
 * started at construction. Foreground resumes and direct calls go through updateUser, which tracks
 * one refresh job at a time under a lock and ranks requests by their metadata. A successful
 * refresh writes the user and last-login time back to the stores. Logout drops database data,
 * resets the stores to an anonymous user and clears cookies.
 */
package app.state

import android.icu.util.TimeZone
import android.net.Uri
import android.util.Log
import android.webkit.ValueCallback
import androidx.annotation.VisibleForTesting
import androidx.datastore.core.DataStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.room.withTransaction
import android.app.Application
import app.graphql.queries.HttpStatus
import app.graphql.queries.NetworkStateMonitor
import app.lesson.state.LessonProvider
import app.login.LoginManager
import app.login.logout
import app.login.resetLoginState
import app.net.cookieManager
import app.net.isRetryableError
import app.net.hasRetryableCause
import app.network.SigningInterceptor
import app.network.api.ApiRepository
import app.network.api.UserApi
import app.startup.SyncRequest
import app.startup.User
import org.jalmeza.android.data.stores.AnalyticsStore
import org.jalmeza.android.data.stores.AppStore
import app.store.UserStore
import app.ui.extensions.applicationScope
import app.ui.extensions.getWorkManager
import util.collectFlowValue
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.api.DeviceApi
import org.jalmeza.android.data.BrDatabase
import org.jalmeza.android.network.exceptions.ApiException
import org.jalmeza.android.network.exceptions.ApiUnsuccessfulException
import org.jalmeza.android.network.exceptions.IncorrectPasswordException
import org.jalmeza.android.network.exceptions.InvalidBirthdayException
import org.jalmeza.android.network.exceptions.InvalidEmailException
import org.jalmeza.android.network.exceptions.InvalidPasswordException
import org.jalmeza.android.network.exceptions.PremiumOnlyException
import org.jalmeza.android.network.responses.ApiUserData
import org.jalmeza.android.network.workers.RegistrationWorker
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.time.OffsetDateTime

/** Manages the current user session and responds to changes in the logged in user. */
@Singleton
class SessionManager
/**
 * As a singleton, one instance is built, so the coroutines launched in init start once.
 */
@Inject
constructor(
    private val appContext: Application,
    private val database: BrDatabase,
    private val analyticsStore: DataStore<AnalyticsStore>,
    private val appStore: DataStore<AppStore>,
    private val userStore: DataStore<UserStore>,
    private val lessonProvider: LessonProvider,
    private val loginManager: LoginManager,
    private val connectivity: NetworkStateMonitor,
    private val userApi: UserApi,
    private val userRestApi: DeviceApi,
    private val learningPathApi: ApiRepository,
) {

    // Every coroutine in this class is launched in this one scope.
    private val scope = appContext.applicationScope
    // Eager start with a replay of 1 lets first() return the latest session as soon as the store
    // has emitted once, and distinctUntilChanged keeps identical store writes from waking waiters
    // again.
    private val sessionFlow =
        SessionUserFlowMapper(userStore.data)
            .distinctUntilChanged()
            .shareIn(scope, SharingStarted.Eagerly, replay = 1)
    val lifecycleObserver = ForegroundObserver()

    // Set to true only when the server reports this app version as not allowed; nothing here sets
    // it back.
    val loginRequired = MutableStateFlow(false)
    // Stamped when logout begins for a logged-in session; otherwise stays null.
    val logoutTime = MutableStateFlow<OffsetDateTime?>(null)

    // The caller registers it on a lifecycle, and on ON_DESTROY it removes itself from that owner.
    inner class ForegroundObserver : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Launched separately from the refresh below, so the two are not ordered.
                    scope.launch(Dispatchers.IO) { source.onForegroundResume(this@SessionManager) }
                    // Default metadata has the lowest rank, 3, so while any refresh is still
                    // active this resume starts none.
                    updateUser(UserUpdateMetadata())
                }
                Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
                else -> Unit
            }
        }
    }

    // Four independent coroutines with no order among them; each one suspends on its own waits.
    init {
        scope.launch(Dispatchers.IO) { pollSession() }
        scope.launch(Dispatchers.IO) { syncTimeZone() }
        scope.launch(Dispatchers.IO) { awaitLoggedInAction() }
        scope.launch(Dispatchers.IO) { fetchLearningPaths() }
    }

    @VisibleForTesting
    suspend fun applyUserData(responseData: ApiUserData) {
        // A response without a user changes neither the headers nor the onboarding state.
        val user = responseData.user ?: return
        val identity = user.identity
        // The shared header map follows the identity, so a null identity removes any earlier value
        // instead of leaving it behind.
        SigningInterceptor.userIdentity = identity
        if (identity != null) {
            SigningInterceptor.defaultHeaders["X-b-user-identity"] = identity
        } else {
            SigningInterceptor.defaultHeaders.remove("X-b-user-identity")
        }

        // Only the exact redirect "nux" restarts onboarding at the user-category step; any other
        // value, including null, marks onboarding complete.
        val needsOnboarding = responseData.redirect == "nux"
        userStore.updateData { prev -> prev.copy(nux = if (needsOnboarding) UserStore.NuxState.defaultForUserCategory() else UserStore.NuxState.defaultForComplete()) }
    }

    suspend fun syncTimeZone() {
        val timeZone = TimeZone.getDefault()
        // Suspends until the session reports a logged-in user.
        val user = sessionFlow.first { it.isLoggedIn }

        // Compares zone id strings, so matching ids skip the api call.
        if (timeZone.id == user.timezoneId) return

        userApi.setTimeZone(timeZone)
    }

    private suspend fun fetchLearningPaths() {
        learningPathApi.fetchRemote()
    }

    @VisibleForTesting
    suspend fun pollSession(backoffTime: Long = 0) {
        delay(backoffTime)
        // Both waits finish before any fetch is made.
        connectivity.awaitConnected()
        sessionFlow.first { it.isLoggedIn }
        delay(60)
        val result = learningPathApi.fetchRemote()
        if (result.isFailure) {
            // Retries only on failure, each time with a longer delay: 0, then 100, 300, 700, 1500
            // ms, since each step is 100 plus twice the last.
            pollSession(100 + backoffTime * 2)
        }
    }

    private suspend fun awaitLoggedInAction() {
        sessionFlow.first { it.isLoggedIn }
    }

    fun logout() {
        // Cancels a running refresh first, so a late response cannot write user data back during
        // or after the reset below.
        synchronized(this) { currentJob?.job?.cancel() }
        scope.launch(Dispatchers.IO) {
            val user = sessionFlow.first()
            // A session that is already logged out makes the rest a no-op.
            if (!user.isLoggedIn) return@launch

            // Both calls are launched in the login manager's scope and not awaited, so they run
            // alongside the steps below.
            loginManager.loginScope.launch { loginManager.logout() }
            loginManager.loginScope.launch(Dispatchers.Main) { loginManager.resetLoginState() }
            logoutTime.value = OffsetDateTime.now()
            // The data drop runs inside one Room transaction.
            database.withTransaction { SyncRequest.dropAllData(database) }
            appStore.updateData { prev -> prev.copy(lastLoginTime = 0L) }
            // Builds a new store value instead of copying the old one; only the identity is set,
            // from the analytics anonymous id, and every other field takes its defaults.
            userStore.updateData {
                val anonymousId = analyticsStore.collectFlowValue().anonymousId
                UserStore(user = User(identity = anonymousId))
            }
            // This also cancels any registration work enqueued by onUserRegistered.
            appContext.getWorkManager().cancelAllWork()
            withContext(Dispatchers.Main) { cookieFlush() }
        }
    }

    @VisibleForTesting
    suspend fun onUserRegistered(user: User) {
        // Stored in epoch milliseconds; logout resets it to 0.
        appStore.updateData { prev -> prev.copy(lastLoginTime = System.currentTimeMillis()) }
        userStore.updateData { prev -> prev.copy(user = user) }
        // Enqueued with a null token before the connectivity wait below.
        RegistrationWorker.Enqueuer.enqueue(appContext, token = null)
        connectivity.awaitConnected()
        userApi.fetchTimezone()
    }

    /**
     * Unless a running update request takes precedence, cancels it and asynchronously requests
     * new user information from the api.
     */
    fun updateUser(metadata: UserUpdateMetadata) {
        // Guards currentJob; the same monitor is used in logout and in each job's cleanup.
        synchronized(this) {
            val current = currentJob
            // A finished or missing job is always replaced; otherwise the new request wins only
            // with a smaller rank. For example, a running plain refresh (3) gives way to a deep
            // link (2), but a running deep link ignores a plain refresh, and equal ranks never
            // replace.
            if (current == null || !current.job.isActive || metadata < current.metadata) {
                currentJob?.job?.cancel()
                val newJob =
                    scope.launch(Dispatchers.IO) {
                        // Null when there is no deep link or the link lacks this parameter.
                        val autoLoginKey =
                            metadata.deepLink?.getQueryParameter("auto_login_key")
                        // Keeps parameters whose names start with utm_, gclid or fbclid and have a
                        // value; ?utm_source=a&x=b gives {utm_source=a}.
                        val trackingParams =
                            metadata.deepLink?.let { data ->
                                buildMap {
                                    for (name in data.queryParameterNames) {
                                        if (
                                            name.startsWith("utm_") ||
                                                name.startsWith("gclid") ||
                                                name.startsWith("fbclid")
                                        ) {
                                            data.getQueryParameter(name)?.let { put(name, it) }
                                        }
                                    }
                                }
                            } ?: emptyMap()

                        connectivity.awaitConnected()
                        try {
                            val response =
                                withContext(Dispatchers.IO) {
                                    userRestApi.getSelfUser(autoLoginKey, trackingParams)
                                }

                            // A success flag with null data still takes the error branch.
                            if (response.success && response.data != null) {
                                val user = sessionFlow.first()
                                // The version check comes before any user check; a disallowed
                                // version only sets loginRequired.
                                if (!response.data.isVersionAllowed) {
                                    loginRequired.value = true
                                } else when {
                                    // A response without a user logs out locally only if the
                                    // session still counts as logged in.
                                    response.data.user == null ->
                                        if (user.isLoggedIn) {
                                            logout()
                                        } // We are logged out
                                    else -> {
                                        // Identity headers and onboarding are applied only for a
                                        // logged-out session given a non-blank auto-login key.
                                        if (
                                            !user.isLoggedIn &&
                                                autoLoginKey != null &&
                                                autoLoginKey.isNotBlank()
                                        ) {
                                            applyUserData(response.data)
                                        }
                                        // The new model keeps the time zone id already stored
                                        // locally.
                                        val newUser = response.data.user.toModel(user.timezoneId)
                                        onUserRegistered(newUser)
                                    }
                                }
                            } else {
                                // Maps the error field to an exception type; a null or unknown
                                // field gives ApiUnsuccessfulException. The result is wrapped in
                                // ApiException with status 200, since a response body did arrive.
                                throw response.describe()
                                    .let { message ->
                                        when (response.errorField) {
                                            "email" -> InvalidEmailException(message)
                                            "password1" -> InvalidPasswordException(message)
                                            "b2" -> PremiumOnlyException(message)
                                            "__all__" -> IncorrectPasswordException(message)
                                            "birthday" -> InvalidBirthdayException(message)
                                            null -> ApiUnsuccessfulException(message)
                                            else -> ApiUnsuccessfulException(message)
                                        }
                                    }
                                    .let { exception ->
                                        throw ApiException(
                                            exception,
                                            HttpStatus(200),
                                            "ApiUserData",
                                            errorField = response.errorField,
                                            errorMsg = response.error,
                                        )
                                    }
                            }
                        } catch (ex: Exception) {
                            // Rethrown so that cancelling from updateUser or logout ends the job
                            // and is not logged as a failure.
                            if (ex is CancellationException) throw ex
                            // Every other error becomes an ApiException, with timeouts mapped to
                            // 504. It is logged only when neither retry check matches, and nothing
                            // is rethrown.
                            when (ex) {
                                is ApiException -> ex
                                is HttpException -> ApiException(ex, "ApiUserData")
                                is SocketTimeoutException ->
                                    ApiException(ex, HttpStatus(504), "ApiUserData")
                                else -> ApiException(ex, responseType = "ApiUserData")
                            }.let { exception ->
                                if (!ex.hasRetryableCause() && !ex.isRetryableError()) {
                                    Log.e("SessionManager", "Failed to update user", exception)
                                }
                            }
                        }

                        // Clears the slot only if it still holds this coroutine's job, so a newer
                        // job stored by a later call stays tracked.
                        synchronized(this@SessionManager) {
                            if (currentJob?.job === coroutineContext[Job]) currentJob = null
                        }
                    }

                // Stored while the lock is still held, so even a job that finishes at once waits
                // at its cleanup lock and then finds its own job here.
                currentJob = JobWithMetadata(newJob, metadata)
            }
        }
    }

    // Read and written only under the SessionManager monitor; null when no refresh is tracked.
    private var currentJob: JobWithMetadata? = null

    // Does nothing when no cookie manager is returned; the flush runs in the callback after cookie
    // removal reports back.
    private suspend fun cookieFlush() {
        val cookieManager = cookieManager()
        if (cookieManager != null) {
            cookieManager.removeAllCookies(
                object : ValueCallback<Boolean?> {
                    override fun onReceiveValue(value: Boolean?) {
                        cookieManager.flush()
                    }
                }
            )
        }
    }

    // Equality and hash use only the two properties. Ordering uses only the rank, so two different
    // deep links compare as 0 while not being equal.
    data class UserUpdateMetadata(
        val apiChanged: Boolean = false,
        val deepLink: Uri? = null,
    ) {
        /**
         * A lower number means higher priority; apiChanged outranks a deep link even when both are
         * set.
         */
        private val lazyValue: Lazy<Int> =
            // An api change ranks first, then a deep link, then a plain refresh.
            lazy { if (apiChanged) 1 else if (deepLink != null) 2 else 3 }

        override fun equals(other: Any?): Boolean =
            ((other as? UserUpdateMetadata)?.let {
                apiChanged == it.apiChanged && deepLink == it.deepLink
            } == true)

        /**
         * Combines the two fields with the usual multiplier of 31; a null link adds 0.
         */
        override fun hashCode(): Int {
            var result = apiChanged.hashCode()
            result = 31 * result + (deepLink?.hashCode() ?: 0)
            return result
        }

        /**
         * An api change (1) against a plain refresh (3) returns a negative value, so `<` is true.
         */
        operator fun compareTo(other: UserUpdateMetadata): Int {
            return lazyValue.value.compareTo(other.lazyValue.value)
        }
    }

    // Pairs a job with the metadata that started it, so later requests are ranked against it.
    private data class JobWithMetadata(val job: Job, val metadata: UserUpdateMetadata)
}
