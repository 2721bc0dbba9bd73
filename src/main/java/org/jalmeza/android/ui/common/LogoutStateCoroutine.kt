/*
 * Builds a new session state whose preferences hold only the device id loaded from the analytics
 * store, plus a default-constructed session.
 */
package org.jalmeza.android.ui.common

import settings.Preferences
import state.SessionState
import state.loadState

suspend fun LogoutStateCoroutine(model: MainViewModel, current: SessionState): SessionState {
    val prefs = loadState(model.analyticsStore).deviceId
    return SessionState(
        prefs = Preferences(prefs),
        session = Preferences.Session()
    )
}
