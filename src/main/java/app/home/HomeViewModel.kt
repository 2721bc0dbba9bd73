/*
 * Holds the home screen's state by turning the user store's data flow and injected sources into
 * state flows, each passed an initial value through stateInViewModel. Three nested flow adapters
 * map every UserStore emission to one of its fields: the user, its stats with a default when
 * absent, and its nux state. The injected services stay public so effect functions can trigger
 * refreshes, access syncs and API calls. A mutable scroll index is exposed read-only alongside its
 * backing flow.
 */
package app.home

import androidx.datastore.core.DataStore

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import app.network.api.UserApi

import app.home2.HomeStateSource

import loading.LoadingState

import app.store.UserStore

import app.ui.extensions.stateInViewModel

import app.startup.User

import content.access.ContentAccessManager

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.coroutines.flow.asStateFlow

import kotlinx.coroutines.flow.flowOn

@HiltViewModel
class HomeViewModel @Inject constructor(
    val contentAccessManager: ContentAccessManager,
    val homeService: HomeStateSource,
    val userApi: UserApi,
    userStore: DataStore<UserStore>,
) : ViewModel() {

    /**
     * Each user-derived state collects the same store data separately; flowOn moves the upstream
     * reading onto the IO dispatcher, and null means no value has arrived yet.
     */
    val userAccountState = stateInViewModel(UserAccountFlow(userStore.data).flowOn(Dispatchers.IO), null)
    val userPreferencesState = stateInViewModel(UserPreferencesFlow(userStore.data).flowOn(Dispatchers.IO), null)
    val userStatusState = stateInViewModel(UserStatusFlow(userStore.data).flowOn(Dispatchers.IO), null)
    val contentAccessState = stateInViewModel(contentAccessManager.contentAccess, null)
    /**
     * Starts as Loading so observers see a loading state before the home source emits.
     */
    val homeContentState = stateInViewModel(homeService.getState().flowOn(Dispatchers.IO), LoadingState.Loading)

    /**
     * Backing state for [scrollIndexFlow].
     */
    val mutableScrollIndex = MutableStateFlow(0)
    /**
     * Read-only view; writes go through mutableScrollIndex, which starts at 0.
     */
    val scrollIndexFlow = mutableScrollIndex.asStateFlow()

    class UserAccountFlow(private val flow: Flow<UserStore>) : Flow<User> {
        override suspend fun collect(collector: FlowCollector<User>) {
            flow.collect(UserAccountFlowCollector(collector))
        }

        class UserAccountFlowCollector(private val collector: FlowCollector<User>) : FlowCollector<UserStore> {
            override suspend fun emit(value: UserStore) {
                collector.emit(value.user)
            }
        }
    }

    class UserPreferencesFlow(private val flow: Flow<UserStore>) : Flow<User.Stats> {
        override suspend fun collect(collector: FlowCollector<User.Stats>) {
            flow.collect(UserPreferencesFlowCollector(collector))
        }

        class UserPreferencesFlowCollector(private val collector: FlowCollector<User.Stats>) : FlowCollector<UserStore> {
            override suspend fun emit(value: UserStore) {
                // Substitutes a default Stats when the stored stats are null, so subscribers never
                // receive null here.
                collector.emit(value.stats ?: User.Stats())
            }
        }
    }

    class UserStatusFlow(private val flow: Flow<UserStore>) : Flow<UserStore.NuxState> {
        override suspend fun collect(collector: FlowCollector<UserStore.NuxState>) {
            flow.collect(UserStatusFlowCollector(collector))
        }

        class UserStatusFlowCollector(private val collector: FlowCollector<UserStore.NuxState>) : FlowCollector<UserStore> {
            override suspend fun emit(value: UserStore) {
                collector.emit(value.nux)
            }
        }
    }
}
