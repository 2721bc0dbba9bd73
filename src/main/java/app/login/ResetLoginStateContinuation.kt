package app.login

import state.LoadingState

/** Resets the login state. */
suspend fun LoginManager.resetLoginState() {
    // Idle clears any earlier Failed or result state before a new attempt.
    loginState.value = LoadingState.Idle
}
