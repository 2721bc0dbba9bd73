/*
 * Exposes two stores' data to the more screen as observable state: the app settings and two app
 * flags come from the app store, and one account flag comes from the user store. Each value is
 * derived by mapping its store's data flow.
 */
package org.jalmeza.android.ui.more

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.map
import store.AppState
import store.SharingMode
import store.UserState
import util.stateIn

class MoreViewModel(
    val appStore: DataStore<AppState>,
    userStore: DataStore<UserState>,
) : ViewModel() {
    val appSettings = stateIn(appStore.data.map { it.settings }, SharingMode.Auto)
    val appFlag = stateIn(appStore.data.map { it.flag }, false)
    val appSecondaryFlag = stateIn(appStore.data.map { it.secondaryFlag }, false)
    val userFlag = stateIn(userStore.data.map { it.account.isUserFlag }, false)
}
