package app.login

import loading.LoadingState

/** Resets the login state. */
suspend fun LoginManager.resetLoginState() {
    // Idle clears any earlier Failed or result state before a new attempt.
    loginState.value = LoadingState.Idle
}
