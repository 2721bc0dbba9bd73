package app.state

import androidx.lifecycle.LifecycleOwner

/**
 * Written from its one caller, SessionManager.ForegroundObserver, which runs it on IO each time
 * the observed owner resumes, just before the user refresh: the device time zone may have changed
 * while the app was in the background, so it is synced again.
 */
suspend fun LifecycleOwner.onForegroundResume(sessionManager: SessionManager) {
    sessionManager.syncTimeZone()
}
