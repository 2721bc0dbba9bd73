/*
 * Drives the login and signup screens. It mirrors the onboarding part of the stored user data as
 * UI state, logs an analytics action whenever the screen destination changes, and reacts to the
 * login manager's loading states. A successful login goes to completeLogin, which waits for the
 * privacy step to clear, decides whether onboarding should run, sets the identity header on
 * outgoing requests, saves the onboarding state, registers the session and resets the login
 * manager. A failure becomes an analytics event plus error text on a field or the whole screen,
 * and a social result with no account moves to social signup with the fields prefilled.
 */
package nux

import analytics.TrackSignup
import analytics.extensions.LoginAnalytics
import analytics.extensions.TrackReasonAction
import androidx.activity.ComponentActivity
import android.util.Log
import app.graphql.queries.HttpStatus
import app.learn.model.SocialAuthProvider
import app.login.LoginManager
import app.login.loginWithSso
import app.login.resetLoginState
import app.util.isCancellation
import app.net.isNetworkError
import app.network.SigningInterceptor
import app.network.api.UserApi
import app.nux.LessonStep
import app.nux.NuxDestination
import app.nux.NuxEventSink
import app.nux.state.auth.LoginResult.LoginFieldError
import app.nux.state.auth.LoginResult.LoginNoResult
import app.nux.state.auth.LoginResult.LoginUnknownError
import app.nux.state.auth.LoginResult.LoginUserResult
import app.nux.state.auth.NuxUser
import app.state.SessionManager2
import app.store.UserStore
import app.ui.components.TextFieldState
import app.ui.extensions.stateFlowOf
import app.utils.state.LoadingState
import android.app.Application
import androidx.compose.runtime.snapshotFlow
import androidx.datastore.core.DataStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import network.api.AccountApi
import org.jalmeza.android.R
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.jalmeza.android.network.exceptions.ApiException
import retrofit2.HttpException
import secrets.SecretDecoder

class LoginViewModel(
    private val application: Application,
    private val userStore: DataStore<UserStore>,
    private val sessionManager: SessionManager2,
    private val userApi: UserApi,
    private val loginApi: AccountApi,
    private val loginManager: LoginManager,
) : AndroidViewModel(application) {

    /**
     * State flow over the onboarding section of the persisted user store; completeLogin reads its
     * current value to decide whether the stored onboarding state must change.
     */
    val uiState = stateFlowOf(userStore.data.map { it.nux })

    /**
     * Shared screen state that starts on the main destination and holds the mode, login method,
     * loading flags, text fields and errors that every method here reads or writes.
     */
    val screenModeState = NuxEventSink(NuxDestination.Main)

    /**
     * Addresses the validation service reported as valid, so validateWithMailgun skips repeat
     * calls for them; invalid addresses and failed calls are not added, so they are checked again
     * next time.
     */
    val validatedEmails = ArrayList<String>()

    init {
        viewModelScope.launch {
            // snapshotFlow emits when the observed screen mode changes, so each destination
            // switch, including the initial Main, produces one analytics action.
            snapshotFlow { screenModeState.screenMode }.collect { screenMode ->
                val name = when (screenMode) {
                    NuxDestination.Login -> "displayed_login_email"
                    NuxDestination.Main -> "displayed_signup_home"
                    NuxDestination.EmailSignup -> "displayed_signup_email"
                    NuxDestination.SocialSignup -> "displayed_signup_social"
                }
                AnalyticsProviderHub.trackAction(name, null)
            }
        }
        // collectLatest on the main dispatcher cancels handling of an older login state when a
        // newer one arrives, which is why completeLogin is launched as a separate coroutine below
        // rather than run inline.
        viewModelScope.launch(Dispatchers.Main) {
            loginManager.loginStateHolder.collectLatest { result ->
                when (result) {
                    LoadingState.Idle -> screenModeState.isLoading.value = false
                    LoadingState.Loading -> screenModeState.isLoading.value = true
                    is LoadingState.Loaded -> {
                        screenModeState.isLoading.value = false
                        // The login method is read at this moment, so it is whatever
                        // loginWithSocial or the email path stored last.
                        viewModelScope.launch { completeLogin(result.data, screenModeState.loginMethod) }
                    }
                    is LoadingState.Failed -> {
                        screenModeState.isLoading.value = false
                        val screenMode = screenModeState.screenMode
                        val loginMethod = screenModeState.loginMethod
                        // This pass only reports the failure to analytics; the second when below
                        // updates the UI. LoginUserResult is not reported, because it means the
                        // social account still needs signup.
                        when (val error = result.error) {
                            is LoginFieldError -> LoginAnalytics.trackError(
                                    screenMode,
                                    error.errorMsg
                            )
                            is LoginUnknownError -> {
                                // A missing error code is reported with the reason "unknown",
                                // under the event name failed_signup_ followed by the method's
                                // analytics name.
                                val reasonTag = error.errorCode ?: "unknown"
                                AnalyticsProviderHub.trackAction(
                                    "failed_signup_${loginMethod.analyticsName}",
                                    TrackReasonAction(reasonTag)
                                )
                            }
                            is LoginUserResult -> {}
                            LoginNoResult -> {
                                AnalyticsProviderHub.trackAction(
                                    "failed_signup_${loginMethod.analyticsName}",
                                    TrackReasonAction("connectivity")
                                )
                            }
                        }
                        // Maps the server's field name to the matching text field's helper text;
                        // "__all__" marks both email and password, and any unrecognized field
                        // falls back to a screen-level error.
                        when (result.error) {
                            is LoginFieldError -> result.error.let { error ->
                                when (error.errorField) {
                                    "password1" -> screenModeState.passwordField.secondText =
                                            error.errorMsg
                                    "first_name" -> screenModeState.firstNameField.secondText =
                                            error.errorMsg
                                    "email" -> screenModeState.emailField.secondText = error.errorMsg
                                    "birthday" -> screenModeState.phoneField.secondText = error.errorMsg
                                    "__all__" -> {
                                        screenModeState.emailField.secondText = error.errorMsg
                                        screenModeState.passwordField.secondText = error.errorMsg
                                    }
                                    "last_name" -> screenModeState.lastNameField.secondText = error.errorMsg
                                    else -> screenModeState.setError(error.errorMsg)
                                }
                            }
                            is LoginUnknownError -> screenModeState.setError(
                                when (screenModeState.loginMethod) {
                                    // Email logins get the generic login error; every other method
                                    // gets a message formatted with the method's enum name.
                                    LoginAnalytics.LoginMethod.Email -> application.getString(R.string.login_error)
                                    else -> application.getString(R.string.social_login_unknown_error, screenModeState.loginMethod.name)
                                }
                            )
                            is LoginUserResult -> result.error.user.let { userResult ->
                                screenModeState.resultState.value = userResult
                                // Only non-blank values overwrite the field text, so what the user
                                // already typed stays when the provider returns nothing for that
                                // field.
                                if (!userResult.email.isNullOrBlank()) {
                                    screenModeState.emailField.firstText = userResult.email
                                }
                                if (!userResult.firstName.isNullOrBlank()) {
                                    screenModeState.firstNameField.firstText = userResult.firstName
                                }
                                if (!userResult.lastName.isNullOrBlank()) {
                                    screenModeState.lastNameField.firstText = userResult.lastName
                                }
                                // Changing the mode here also triggers the displayed_signup_social
                                // action through the collector above.
                                screenModeState.setScreenMode(NuxDestination.SocialSignup)
                            }
                            LoginNoResult -> {
                                screenModeState.setError(application.getString(R.string.authentication_error))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Precondition: screenModeState.screenMode still shows the screen the login came from, since
     * it decides both the signup event and whether onboarding runs.
     */
    suspend fun completeLogin(result: NuxUser, loginMethod: LoginAnalytics.LoginMethod) {
        val user = result.user.withAdditionalInfo(null)

        // If the user has not viewed the privacy alert, the flag is raised and the function
        // suspends below until the UI sets it back to false; if it was already viewed, the wait
        // returns at once.
        screenModeState.isFinishingLogin.value = !user.viewedPrivacyAlert

        // Any mode other than Login counts as a signup for analytics.
        if (screenModeState.screenMode != NuxDestination.Login) {
            AnalyticsProviderHub.trackEvent(TrackSignup(loginMethod, null))
        }

        snapshotFlow { screenModeState.isFinishingLogin.value }.first { !it }

        // Email or social signups, and users flagged for NUX, go through onboarding
        val enableNuxFlow = when {
            // For example, a social login started from Main or Login only enters onboarding if the
            // server flags the user as a NUX user.
            screenModeState.screenMode == NuxDestination.EmailSignup && loginMethod == LoginAnalytics.LoginMethod.Email -> true
            screenModeState.screenMode == NuxDestination.SocialSignup -> true
            result.isNuxUser -> true
            else -> false
        }

        // The stored state changes only on a transition: it starts onboarding when onboarding is
        // needed and not yet active, or marks it complete when it is not needed and not finished;
        // otherwise null keeps the stored value.
        val nuxState = when {
            enableNuxFlow && !uiState.value.isInNuxFlow -> UserStore.NuxState.defaultForUserCategory()
            !enableNuxFlow && uiState.value.nuxStage != LessonStep.Complete -> UserStore.NuxState.defaultForComplete()
            else -> null
        }

        val identity = user.identity
        // The identity is stored on the interceptor and mirrored into its default headers; a null
        // identity removes the header so an earlier user's value is not sent.
        SigningInterceptor.userIdentity = identity
        if (identity != null) {
            SigningInterceptor.defaultHeaders["X-b-user-identity"] = identity
        } else {
            SigningInterceptor.defaultHeaders.remove("X-b-user-identity")
        }

        userStore.updateData { it.copy(nux = nuxState ?: it.nux) }

        // The session is registered with the user's extras cleared.
        sessionManager.onUserRegistered(user.copy(extras = null))
        // Called on every completed login, whether or not the privacy alert was shown during this
        // one.
        userApi.setViewedPrivacyBanner()

        // The reset runs in the login manager's scope rather than in this view model's scope.
        loginManager.loginScope.launch {
            loginManager.resetLoginState()
        }
    }

    /**
     * The method is tracked and stored before SSO starts, so the result handler in init attributes
     * the outcome to this method.
     */
    fun loginWithSocial(activity: ComponentActivity, loginMethod: LoginAnalytics.LoginMethod, authProvider: SocialAuthProvider) {
        LoginAnalytics.trackMethod(
            screenModeState.screenMode,
            loginMethod
        )
        screenModeState.loginMethod = loginMethod
        loginManager.loginScope.launch {
            loginManager.loginWithSso(authProvider, activity)
        }
    }

    suspend fun validateWithMailgun(email: String) {
        // Empty input and already-validated addresses return without touching the submitting flag.
        if (email.isEmpty() || email in validatedEmails) return
        screenModeState.isSubmitting.value = true

        try {
            val response = withContext(Dispatchers.IO) {
                loginApi.validateEmail(mailgunUrl, mailgunApiKey, email)
            }
            if (response.isValid) {
                validatedEmails.add(email)
            }
            // An empty string clears the field's error; otherwise a suggested address, when one is
            // returned, is formatted into the message, else the generic invalid-email text is
            // shown.
            screenModeState.emailField.secondText = when {
                response.isValid -> ""
                response.suggestedEmail != null -> application.getString(R.string.email_validate_mailgun, response.suggestedEmail)
                else -> application.getString(R.string.invalid_email)
            }
        } catch (e: Exception) {
            // Exceptions that are not already API exceptions are wrapped with the API name, and
            // timeouts get status 504. Network errors and cancellations are not logged, and the
            // field text is left as it was.
            val error = if (e !is ApiException) {
                when (e) {
                    is HttpException -> ApiException(e, "ApiMailgun")
                    is SocketTimeoutException -> ApiException(e, HttpStatus(504), "ApiMailgun")
                    else -> ApiException(e, apiName = "ApiMailgun")
                }
            } else e
            if (!e.isNetworkError() && !e.isCancellation()) {
                Log.e("LoginViewModel", "Email validation failed", error)
            }
        }
        // Reached after success or any caught exception, so the submitting flag is cleared in both
        // cases.
        screenModeState.isSubmitting.value = false
    }

    /**
     * Returns the text, trimmed when asked, or null when it is empty. It sets the helper text to
     * the required-field message or clears it with "", and tracks an error only when the text is
     * empty. Example: "  " with trim true becomes empty, so it shows the error and returns null,
     * while with trim false it returns "  ".
     */
    fun TextFieldState.checkRequiredField(trim: Boolean): String? {
        val text = if (trim) firstText.trim() else firstText
        val error = when (text.isEmpty()) {
            true -> application.getString(R.string.required_field)
            false -> ""
        }
        secondText = error
        if (error.isNotEmpty()) {
            LoginAnalytics.trackError(screenModeState.screenMode, error)
        }
        return when (text.isEmpty()) {
            true -> null
            false -> text
        }
    }

    companion object {
        /**
         * Decoded once, when the companion object is first used.
         */
        val mailgunApiKey: String = SecretDecoder.decode(MailgunKeySource())
        const val mailgunUrl = "https://api.mailgun.net/v3/address/validate"
    }
}
