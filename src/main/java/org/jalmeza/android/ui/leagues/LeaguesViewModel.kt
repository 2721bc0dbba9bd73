/*
 * Exposes the leagues screen's state: the user store, database, connectivity and leagues API feed
 * a LeaguesState, and the experiments stream is mapped to its leagues value and held as an eagerly
 * started state.
 */
package org.jalmeza.android.ui.leagues

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.LeaguesApi
import com.google.gson.internal.b_2
import datastore.DataStore
import experiments.ExperimentsContainer
import kotlinx.coroutines.flow.map
import network.NetworkConnectivity
import org.jalmeza.android.data.BrDatabase
import org.jalmeza.android.ui.leagues.state.LeaguesState
import user.Preferences
import util.stateInEagerly
import xl.j1_2

class LeaguesViewModel(
    userStore: DataStore<Preferences>,
    db: BrDatabase,
    connectivity: NetworkConnectivity,
    experiments: j1_2<ExperimentsContainer>,
    leaguesApi: LeaguesApi
) : ViewModel() {

    /**
     * Because it is given viewModelScope, any work it launches is cancelled when this view model
     * is cleared.
     */
    val state = LeaguesState(
        userStore,
        db,
        viewModelScope,
        connectivity,
        leaguesApi
    )

    // Whether leagues are enabled, taken from the experiments.
    val uiState = stateInEagerly(
        this,
        b_2.L(experiments.map(ExperimentsContainer::leagues))
    )
}
