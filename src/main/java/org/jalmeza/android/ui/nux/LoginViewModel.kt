/*
 * Runs the login and signup flow for a shared FormState. signInSocial first obtains a provider
 * token, then hands a request to signIn. signIn runs the request off the main thread and sends the
 * user to the social signup screen, the login screen, or completion. On completion it updates
 * userStore, waits for confirmation, saves the user and refreshes. Every failure becomes an
 * ApiException, which is mapped onto field errors or a general form message. userState mirrors the
 * stored formState, and the init collector reports each screen change to analytics.
 */
package org.jalmeza.android.ui.nux

import analytics.Analytics
import analytics.SignUpEvent
import android.app.Application
import androidx.compose.runtime.snapshotFlow
import androidx.datastore.core.DataStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import api.HttpStatus
import com.google.firebase.auth.FirebaseAuthException
import errors.isCancellation
import errors.isNetworkError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.logDebug
import logging.logError
import logging.logWarning
import nux.FormField
import nux.FormState
import nux.LoginScreen
import nux.ProgressStatus
import org.jalmeza.android.R
import org.jalmeza.android.network.ApiClient
import org.jalmeza.android.network.bodies.BodyAccessToken
import org.jalmeza.android.network.exceptions.ApiException
import org.jalmeza.android.network.exceptions.ApiUnsuccessfulException
import org.jalmeza.android.network.exceptions.AppleOAuthException
import org.jalmeza.android.network.exceptions.FacebookOAuthException
import org.jalmeza.android.network.exceptions.GoogleOAuthException
import org.jalmeza.android.network.exceptions.IncorrectPasswordException
import org.jalmeza.android.network.exceptions.InvalidBirthdayException
import org.jalmeza.android.network.exceptions.InvalidEmailException
import org.jalmeza.android.network.exceptions.InvalidPasswordException
import org.jalmeza.android.network.exceptions.PremiumOnlyException
import org.jalmeza.android.network.responses.ApiData
import org.jalmeza.android.network.responses.ApiUserData
import retrofit2.HttpException
import user.UserData
import user.UserData.UserState
import user.currentValue
import util.saveUser
import util.stateFlowOf
import java.net.SocketTimeoutException

class LoginViewModel(
    private val application: Application,
    private val userStore: DataStore<UserData>,
    private val analytics: Analytics,
) : AndroidViewModel(application) {

    /** The stored user state, exposed as a state flow. */
    val userState: StateFlow<UserState> = stateFlowOf(userStore.data.map { it.formState })

    /** Handles form validation and submission. */
    val formState = FormState(LoginScreen.Main)

    /**
     * snapshotFlow emits the starting screen first, then a new value each time formState.current
     * changes, so every screen shown is tracked by its viewName. The collector lives as long as
     * viewModelScope.
     */
    init {
        viewModelScope.launch {
            snapshotFlow { formState.current }.collect {
                analytics.trackAction(it.viewName)
            }
        }
    }

    /**
     * Runs [request] on the IO dispatcher and applies the returned user data,
     * reporting any failure on the form.
     */
    fun signIn(
        method: String,
        request: suspend CoroutineScope.() -> ApiData<ApiUserData>,
    ) {
        // Both values are set before the coroutine starts, so the form shows the submitting state
        // at once. The matching reset happens on every path that returns normally, including the
        // catch block.
        formState.isSubmitting.value = true
        formState.method = method
        viewModelScope.launch {
            try {
                // Anything thrown by request, including a throw inside the lambda built by
                // signInSocial, is handled by the catch block of this coroutine.
                val data = withContext(Dispatchers.IO) { request() }
                val apiUserData = data.data
                // A false success flag and a missing data payload are both failures. errorField
                // picks the exception type: "email" gives InvalidEmailException, and a null or
                // unknown field gives ApiUnsuccessfulException.
                if (!data.success || apiUserData == null) {
                    val error = when (data.errorField) {
                        "password1" -> InvalidPasswordException(data.message)
                        "__all__" -> IncorrectPasswordException(data.message)
                        "birthday" -> InvalidBirthdayException(data.message)
                        "email" -> InvalidEmailException(data.message)
                        "b2" -> PremiumOnlyException(data.message)
                        else -> ApiUnsuccessfulException(data.message)
                    }
                    // Status 200 is given because the HTTP call succeeded and only the body
                    // reported failure. The field and errorMessage passed here later decide which
                    // form field shows the error.
                    throw ApiException(
                        error,
                        HttpStatus(200),
                        "ApiUserData",
                        field = data.errorField,
                        errorMessage = data.errorMessage,
                    )
                }
                val signup = apiUserData.signup
                val profile = apiUserData.profile
                // A signup payload means the account still needs details. Each form field takes
                // the payload's value, or keeps its own value when the payload's is null. For
                // example, a null signup.email leaves the typed email in place.
                if (signup != null) {
                    formState.signup.value = signup
                    formState.email.value = signup.email ?: formState.email.value
                    formState.password.value = signup.password ?: formState.password.value
                    formState.firstName.value = signup.firstName ?: formState.firstName.value
                    formState.lastName.value = signup.lastName ?: formState.lastName.value
                    formState.current = LoginScreen.SocialSignup
                } else if (profile == null) {
                    // With neither a signup payload nor a profile, the user is sent to the plain
                    // login screen.
                    formState.current = LoginScreen.Login
                } else {
                    if (apiUserData.experiments != null) {
                        userStore.updateData { it.copy(experiments = apiUserData.experiments) }
                    }
                    // && binds tighter than ||, so the user is new if any one of three cases
                    // holds: an email signup on the EmailSignup screen, any SocialSignup, or
                    // source "nux". For example, method "google" on EmailSignup with another
                    // source gives false.
                    val isNewUser = formState.current == LoginScreen.EmailSignup && method == "email" ||
                        formState.current == LoginScreen.SocialSignup ||
                        apiUserData.source == "nux"
                    val user = profile.user
                    formState.needsConfirmation.value = !user.isConfirmed
                    // Every screen except Login counts as a signup for the analytics event.
                    if (formState.current != LoginScreen.Login) {
                        val screenName = analytics.screenName
                        logDebug(screenName) { "$screenName: signed up with $method" }
                        analytics.logEvent(SignUpEvent(method, null))
                    }
                    // Suspends until needsConfirmation becomes false.
                    snapshotFlow { formState.needsConfirmation.value }.first { !it }
                    // userState.value is read after the suspension above, so it reflects any store
                    // updates made in the meantime. A new user is reset to the initial progress
                    // only if not yet started. A returning user is marked Complete unless already
                    // complete.
                    if (isNewUser) {
                        if (!userState.value.isStarted) {
                            userStore.updateData { it.copy(formState = UserState.initial()) }
                        }
                    } else if (userState.value.status != ProgressStatus.Complete) {
                        userStore.updateData { it.copy(formState = UserState(ProgressStatus.Complete)) }
                    }
                    // The copy is saved as confirmed because the wait above only ends once
                    // needsConfirmation is false.
                    saveUser(application, user.copy(isConfirmed = true))
                    // A failed refresh does not fail the sign-in. It is logged at most, and the
                    // flow goes on to clear isSubmitting.
                    try {
                        withContext(Dispatchers.IO) { ApiClient.userApi.refresh() }
                    } catch (e: Exception) {
                        when (e) {
                            is ApiException -> e
                            is HttpException -> ApiException(e, "Unit")
                            is SocketTimeoutException -> ApiException(e, HttpStatus(504), "Unit")
                            else -> ApiException(e, typeName = "Unit")
                        }
                        if (!e.isCancellation() && !e.isNetworkError()) {
                            logWarning("LoginViewModel") { "Request failed" }
                        }
                    }
                }
                formState.isSubmitting.value = false
            } catch (e: Exception) {
                // Every failure type is normalized so the steps below can read field, errorMessage
                // and network status the same way. A socket timeout is recorded as status 504.
                val apiException = when (e) {
                    is ApiException -> e
                    is HttpException -> ApiException(e, "ApiUserData")
                    is SocketTimeoutException -> ApiException(e, HttpStatus(504), "ApiUserData")
                    else -> ApiException(e, typeName = "ApiUserData")
                }
                // Cancellations and network errors are expected, so they are kept out of the
                // warning log.
                if (!e.isCancellation() && !e.isNetworkError()) {
                    logWarning("LoginViewModel") { "Request failed" }
                }
                formState.isSubmitting.value = false
                // Social methods also record a method-specific failure key, for example "apple"
                // gives "failed_signup_apple".
                if (method == "google" || method == "apple" || method == "facebook") {
                    analytics.trackAction(failureKeyFor(method))
                }
                val message = apiException.errorMessage
                if (message != null) {
                    trackFailure(message)
                }
                val field = apiException.field
                // Field errors need both a field and a message. "__all__" marks both email and
                // password, and an unrecognized field falls back to the general error display.
                if (!field.isNullOrEmpty() && !message.isNullOrEmpty()) {
                    when (field) {
                        "password1" -> formState.password.error = message
                        "first_name" -> formState.firstName.error = message
                        "email" -> formState.email.error = message
                        "birthday" -> formState.birthday.error = message
                        "__all__" -> {
                            formState.email.error = message
                            formState.password.error = message
                        }
                        "last_name" -> formState.lastName.error = message
                        else -> formState.showError(message)
                    }
                } else if (apiException.isNetworkError()) {
                    // Network failures without field details get the connection message; any other
                    // failure gets the generic problem message.
                    formState.showError(application.getString(R.string.error_unable_to_connect))
                } else {
                    formState.showError(application.getString(R.string.error_there_was_problem))
                }
            }
        }
    }

    /** Obtains a token with [getToken] and signs in with it using the given social [method]. */
    fun signInSocial(method: String, getToken: suspend () -> BodyAccessToken) {
        // signIn launches its own coroutine, so this catch covers only getToken and reading the
        // device id. Request failures are reported by signIn.
        viewModelScope.launch {
            logDebug("LoginViewModel") { "Awaiting $method auth" }
            try {
                val token = getToken()
                logDebug("LoginViewModel") { "Validating $method token" }
                // The device id is read from the store's current value at the moment the token
                // arrives.
                val deviceId = userStore.currentValue().device.id
                signIn(method) {
                    when (method) {
                        "apple" -> ApiClient.authApi.postAppleSignIn(token, deviceId)
                        "facebook" -> ApiClient.authApi.postFacebookSignIn(token, deviceId)
                        "google" -> ApiClient.authApi.postGoogleSignIn(token, deviceId)
                        else -> throw IllegalStateException("Invalid registrationMethod $method in socialSignIn")
                    }
                }
            } catch (e: Exception) {
                // Both a coroutine cancellation and a cancelled Firebase web flow count as the
                // user backing out, so no error is logged or shown.
                if (e.isCancellation() ||
                    e is FirebaseAuthException && e.errorCode == "ERROR_WEB_CONTEXT_CANCELED"
                ) {
                    logDebug("LoginViewModel") { "$method signin cancelled" }
                    return@launch
                }
                // Wraps the failure in a method-specific type but keeps its message and the original
                // exception as cause, so the log and the "reason" property stay readable.
                val error = when (method) {
                    "facebook" -> FacebookOAuthException(e.message, e)
                    "apple" -> AppleOAuthException(e.message, e)
                    "google" -> GoogleOAuthException(e.message, e)
                    else -> e
                }
                logError("LoginViewModel", error)
                // The same failure key as in signIn is used, with the exception message or its
                // toString as the reason.
                analytics.trackAction(failureKeyFor(method)) {
                    put("reason", error.message ?: error.toString())
                }
                if (method == "google" || method == "apple" || method == "facebook") {
                    // The provider name is capitalized: "google" becomes "Google". A non-blank
                    // message is trimmed and appended after a colon, giving for example "Google:
                    // timeout".
                    val name = method.replaceFirstChar { it.uppercaseChar() }
                    val detail = error.message?.takeIf { !it.isBlank() }?.let { ": " + it.trim() }
                    formState.showError(application.getString(R.string.error_login_social, name + (detail ?: "")))
                } else {
                    formState.showError(application.getString(R.string.error_logging_in))
                }
            }
        }
    }

    /**
     * Nothing is tracked when the current screen has no screenName.
     */
    fun trackFailure(reason: String) {
        val screen = formState.current.screenName ?: return
        analytics.trackAction(screen) {
            put("reason", reason)
        }
    }

    /**
     * @param field the field on which this operation takes place.
     * @param shouldTrim whether to exclude leading/trailing white space from the
     *   field's validated value.
     *
     * @return the field's value, or null if it is empty.
     */
    fun validateField(field: FormField, shouldTrim: Boolean): String? {
        // With trimming, "  " becomes empty and the method returns null. Without trimming, the
        // same input is returned as it is and counts as filled.
        var value = field.value
        if (shouldTrim) value = value.trim()

        val error = if (value.isEmpty()) {
            application.getString(R.string.this_field_is_required).also {
                trackFailure(it)
            }
        }
        else ""
        // An empty string clears any earlier error, so a field that is filled in after failing
        // loses its required message.
        field.error = error
        return if (value.isEmpty()) null else value
    }

    /**
     * Any method not listed here, for example a new provider, falls back to
     * "failed_signup_social".
     */
    private fun failureKeyFor(method: String) = when (method) {
        "email" -> "failed_signup_email"
        "facebook" -> "failed_signup_facebook"
        "google" -> "failed_signup_google"
        "apple" -> "failed_signup_apple"
        else -> "failed_signup_social"
    }

    companion object {
        val SECRET: String = "YOUR_SECRET"
    }
}
