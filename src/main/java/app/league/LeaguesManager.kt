package app.league

import androidx.datastore.core.DataStore
import android.app.Application as AppContext
import app.graphql.queries.HttpStatus
import app.graphql.queries.NetworkStateMonitor
import app.network.api.LeaguesApi
import app.network.rest.LeaguesRestApi
import app.status.LeagueStatus
import app.store.UserStore
import app.ui.extensions.applicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.jalmeza.android.network.exceptions.ApiException
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class LeaguesManager(
    appContext: AppContext,
    private val userStore: DataStore<UserStore>,
    private val connectivity: NetworkStateMonitor,
    private val leaguesApi: LeaguesApi,
    private val leaguesRestApi: LeaguesRestApi
) {
    private val scope = appContext.applicationScope
    private val isSyncing = AtomicBoolean(false)
    private var syncJob: Job? = null
    private val sendMutex = Mutex()

    /**
     * Holds null until the store is first read; sendEvents does nothing while it is null.
     */
    private val leagueState = userStore.data
        .map { it.leagues }
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * mapLatest drops an unfinished status computation when newer store data arrives.
     */
    val status = userStore.data
        .mapLatest { it.leagues.statusFor(it.user.enableLeagues) }
        .stateIn(scope, SharingStarted.Eagerly, LeagueStatus.Hidden.Initial)

    init {
        // Push pending events whenever the league state changes.
        leagueState.onEach { sendEvents() }.launchIn(scope)
        // Send whatever is pending once the network is available.
        scope.launch {
            // Waits until the network is connected before sending anything.
            connectivity.awaitConnected()
            sendEvents()
        }
    }

    // Mark the rank change as viewed, locally and on the server.
    fun onRankChangeViewed() {
        update {
            it.markRankChangeViewed()
        }
        // Notify the server.
        leagueState.value?.rank?.let {
            scope.launch {
                leaguesApi.setLastViewedRank(it)
            }
        }
    }

    private fun update(transform: (League) -> League) {
        scope.launch {
            updateState(transform)
        }
    }

    // Starts a sync unless one is already running.
    fun sync(delay: Long) {
        // getAndSet lets only one caller start a sync; the flag is cleared again when
        // syncCoroutine finishes, on success or failure.
        if (!isSyncing.getAndSet(true)) scope.launch { syncCoroutine(delay) }
    }

    private suspend fun syncCoroutine(delay: Long) {
        // First send any pending events back to the server.
        sendEvents()
        // Now sync our current leagues state.
        val result = leaguesApi.queryLeagues()
        result.onSuccess { syncState ->
            // Replace the current state with the sync result.
            updateState { syncState.replace(it) }
        }
        result.onFailure {
            // Cancel any previous retry loop before starting a new one.
            this@LeaguesManager.isSyncing.set(false)
            syncJob?.cancel()
            // When a failure occurs, start a retry loop with the current delay.
            syncJob = scope.launch {
                syncErrorCoroutine(delay)
            }
        }
        // And reset our sync state.
        this@LeaguesManager.isSyncing.set(false)
    }

    private suspend fun syncErrorCoroutine(lastResetDelay: Long) {
        val delay = lastResetDelay
        delay(delay)
        // Make sure we're not disconnected before we try anything.
        connectivity.awaitConnected()
        // We apply exponential backoff to the previous sync attempt.
        val newDelay = delay * 2
        // Start a new sync unless one is already running.
        sync(newDelay)
    }

    private suspend fun updateState(
        transform: (League) -> League
    ): LeagueStatus {
        // updateData runs the read-modify-write atomically, so concurrent updates never overwrite
        // each other.
        val newStore = userStore.updateData { old -> old.copy(leagues = transform(old.leagues)) }
        return newStore.leagues.statusFor(newStore.user.enableLeagues)
    }

    private suspend fun sendEvents() {
        // Events are sent one after another, in the order they are stored.
        sendMutex.withLock {
            if (leagueState.value == null) return@withLock
            userStore.data.first().leagues.pendingEvents?.forEach { sendEvent(it) }
        }
    }

    private suspend fun sendEvent(event: LeagueEvent) {
        // Errors here must not cancel the sync coroutine.
        try {
            withContext(Dispatchers.IO) {
                when (event) {
                    is LeagueEvent.ViewedWelcome -> leaguesRestApi.dismissWelcomeToLeagues()
                    is LeagueEvent.ViewedCelebration -> leaguesRestApi.markEndstateViewed()
                }
            }
            // An event is cleared only after its request returned without throwing.
            updateState { it.clear(event) }
        } catch (e: Exception) {
            // Every failure is turned into an ApiException; a socket timeout is reported as 504.
            val t = when (e) {
                is ApiException -> e
                is HttpException -> ApiException(e, "Unit")
                is SocketTimeoutException -> ApiException(e, HttpStatus(504), "Unit")
                else -> ApiException(e, responseType = "Unit")
            }
            // Failed events are kept for two days so they can be retried, unless the server
            // rejected them.
            if (e is HttpException || t.cause is HttpException ||
                event.createdAt + TimeUnit.DAYS.toMillis(2) < System.currentTimeMillis()
            ) {
                updateState { it.clear(event) }
            }
        }
    }
}
