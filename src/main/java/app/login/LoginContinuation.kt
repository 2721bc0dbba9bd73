package app.login

import org.jalmeza.android.network.bodies.BodyLogin
import loading.LoadingState

/** Logs in with an email address and password. */
suspend fun LoginManager.login(email: String, password: String) {
    // Loading is published first so observers see progress before the suspending request runs.
    loginState.value = LoadingState.Loading
    loginState.value = requestUserData { emailLoginProvider.api.login(BodyLogin(email, password)) }
}
