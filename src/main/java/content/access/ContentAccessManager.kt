package content.access

import android.content.Context
import androidx.datastore.core.DataStore
import app.graphql.queries.ContentMeteringQuery
import app.graphql.queries.NetworkStateMonitor
import app.network.api.UserApi
import app.startup.User
import app.store.UserStore
import app.ui.extensions.applicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ContentAccessManager(
    context: Context,
    private val userStore: DataStore<UserStore>,
    private val connectivity: NetworkStateMonitor,
    private val userApi: UserApi
) {
    private val scope = context.applicationScope

    /**
     * Eagerly starts collecting when the manager is built, so the value reads false until the
     * store's first emission.
     */
    val hasContentAccess = AccessGrantedFlow(userStore.data, this)
        .flowOn(Dispatchers.IO)
        .stateIn(scope, SharingStarted.Eagerly, false)

    /**
     * Reads null until the store first emits, the same as when no access is granted.
     */
    val contentAccess = AccessRecordFlow(userStore.data, this)
        .flowOn(Dispatchers.IO)
        .stateIn(scope, SharingStarted.Eagerly, null)

    // Tracks the running sync so a new one can cancel it
    private var syncJob: Job? = null

    // Clears the stored grant when the user has no access; otherwise waits for
    // connectivity and fetches the grant, returning null if the request fails.
    suspend fun queryContentAccess(): ContentMeteringQuery.ContentMetering? {
        // Uses one snapshot of the store and does not follow later changes.
        val state = userStore.data.first()
        val isLoggedIn = state.user.isLoggedIn && !state.user.isPremiumMember

        if (!isLoggedIn) {
            // Writes only when there is something to clear, which avoids a needless store update.
            if (state.contentAccess != null) {
                userStore.updateData { it.copy(contentAccess = null) }
            }
            return null
        }

        // Suspends until connected; cancelling the sync job ends this wait.
        connectivity.awaitConnected()
        // A failed request is turned into null instead of throwing.
        return userApi.fetchContentMetering().getOrNull()
    }

    //  Launch a fresh content access sync, cancelling any running sync first.
    fun syncContentAccess() {
        // Cancels the previous job before launching, so a new sync replaces the old one instead of
        // running alongside it.
        syncJob?.cancel()
        syncJob = scope.launch(Dispatchers.IO) {
            queryContentAccess()
        }
    }

    companion object {
        // Whether the user is authenticated and not a premium member.
        fun isGranted(user: User): Boolean = user.isLoggedIn && !user.isPremiumMember
    }
}
