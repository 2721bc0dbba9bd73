/*
 * Runs social and email sign-in and publishes the outcome as a loading state in a shared flow. A
 * caller passes a request to loginWithProvider, which fetches an access token and then has
 * requestUserData run the login call on the IO dispatcher. requestUserData maps the server reply,
 * or any failure, into Loaded, Failed or Idle. An existing account comes back as a failure that
 * carries the account's details, and a new user as Loaded. Server and network errors become field,
 * auth or unknown failures.
 */
package app.login

import android.app.Application
import androidx.activity.ComponentActivity
import app.login.model.LoginResult
import app.login.model.NuxUser
import app.login.model.UserInfo
import login.provider.AppleLoginProvider
import login.provider.EmailLoginProvider
import login.provider.FacebookLoginProvider
import login.provider.GoogleLoginProvider
import login.provider.LoginRequest
import logging.Logger
import loading.LoadingState
import app.util.isAuthError
import app.util.isCancellation
import com.google.firebase.auth.FirebaseAuthException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.jalmeza.android.network.exceptions.ApiException
import org.jalmeza.android.network.exceptions.ApiUnsuccessfulException
import org.jalmeza.android.network.exceptions.IncorrectPasswordException
import org.jalmeza.android.network.exceptions.InvalidBirthdayException
import org.jalmeza.android.network.exceptions.InvalidEmailException
import org.jalmeza.android.network.exceptions.InvalidPasswordException
import org.jalmeza.android.network.exceptions.PremiumOnlyException
import org.jalmeza.android.network.responses.ApiData
import org.jalmeza.android.network.responses.ApiUserData
import app.graphql.queries.HttpStatus
import retrofit2.HttpException
import java.net.SocketTimeoutException

class LoginManager(
    appContext: Application,
    internal val appleLoginProvider: AppleLoginProvider,
    internal val facebookLoginProvider: FacebookLoginProvider,
    internal val googleLoginProvider: GoogleLoginProvider,
    internal val emailLoginProvider: EmailLoginProvider,
) {
    /**
     * The supervisor job keeps one failed child coroutine from cancelling others in this scope;
     * work launched here runs on the Default dispatcher.
     */
    val loginScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    internal val loginState = MutableStateFlow<LoadingState<NuxUser, LoginResult>>(LoadingState.Idle)
    /**
     * This is the same mutable flow object as loginState, not a read-only view of it.
     */
    val loginStateHolder = loginState

    /**
     * No Exception escapes this method; every outcome is written to loginState. Token retrieval
     * runs in the caller's context, and only the login call moves to IO.
     */
    suspend fun loginWithProvider(providerRequest: ComponentActivity, loginRequest: LoginRequest) {
        try {
            val token = loginRequest.retrieveAccessToken(providerRequest)
            val state = requestUserData {
                loginRequest.login(token)
            }

            loginState.value = state
        } catch (ex: Exception) {
            // Exceptions that isCancellation accepts, and a Firebase ERROR_WEB_CONTEXT_CANCELED
            // code, reset the state to Idle instead of reporting a failure.
            if (ex.isCancellation() || (ex is FirebaseAuthException && ex.errorCode == "ERROR_WEB_CONTEXT_CANCELED")) {
                loginState.value = LoadingState.Idle
            } else {
                Logger.e("LoginManager", ex)
                loginState.value = LoadingState.Failed(
                    error = LoginResult.LoginUnknownError(
                        debugMessage = ex.message
                    )
                )
            }
        }
    }

    /**
     * Returns every outcome as a state. Only exceptions that isCancellation accepts are rethrown,
     * and loginWithProvider catches those.
     */
    internal suspend fun requestUserData(requestData: suspend CoroutineScope.() -> ApiData<*>): LoadingState<NuxUser, LoginResult> {
        val errorResult: Exception

        try {
            val response = withContext(Dispatchers.IO, block = requestData)
            if (response.success && response.data != null) {
                // Assumes a successful reply carries ApiUserData; a different type throws
                // ClassCastException, which the catch below maps like any other exception.
                val userData = response.data as ApiUserData
                // An existing account is reported as Failed with LoginUserResult, and the name and
                // email fall back to the user record when the account omits them.
                if (userData.existingAccount != null) {
                    val name = userData.existingAccount.name ?: userData.user?.firstName
                    val email = userData.existingAccount.email ?: userData.user?.email
                    val phone = userData.existingAccount.phone
                    return LoadingState.Failed(
                        error = LoginResult.LoginUserResult(
                            userInfo = UserInfo(
                                userName = name,
                                emailAddress = email,
                                mobilePhoneNo = phone,
                            )
                        )
                    )
                } else if (userData.user != null) {
                    //Scenario: new user.
                    val nuxUser = NuxUser(
                        user = userData.user,
                        isNux = userData.type == "nux"
                    )
                    // isNux is true only when the reply type is exactly "nux".
                    return LoadingState.Loaded(value = nuxUser)
                } else {
                    // This branch covers a successful reply with neither an existing account nor a
                    // user.
                    return LoadingState.Failed(
                        error = LoginResult.LoginUnknownError(
                            debugMessage = null
                        )
                    )
                }
            } else {
                //Convert the server's error into ApiException.
                val serverEx: Exception = when (response.errorField) {
                    "password1" -> InvalidPasswordException(message = response.error ?: "")
                    "b2" -> PremiumOnlyException(message = response.error ?: "")
                    "email" -> InvalidEmailException(message = response.error ?: "")
                    "birthday" -> InvalidBirthdayException(message = response.error ?: "")
                    "__all__" -> IncorrectPasswordException(message = response.error ?: "")
                    else -> ApiUnsuccessfulException(message = response.error ?: "")
                }
                // Thrown into the catch below so that server-reported failures share the error
                // mapping with transport failures; status 200 marks that a reply did arrive.
                throw ApiException(
                    cause = serverEx,
                    status = HttpStatus(statusCode = 200),
                    responseType = "ApiUserData",
                    errorField = response.errorField,
                    errorMsg = response.error,
                )
            }
        } catch (ex: Exception) {
            // Rethrown so the coroutine can stop; loginWithProvider then resets the state to Idle.
            if (ex.isCancellation()) throw ex
            errorResult = ex
        }

        // Normalises every failure to ApiException. Timeouts are tagged with status 504, and other
        // non-HTTP exceptions carry no status.
        val apiError = when (errorResult) {
            is ApiException -> errorResult
            is HttpException -> ApiException(errorResult, "ApiUserData")
            is SocketTimeoutException -> ApiException(
                cause = errorResult,
                status = HttpStatus(statusCode = 504),
                responseType = "ApiUserData",
            )
            else -> ApiException(
                cause = errorResult,
                responseType = "ApiUserData",
            )
        }

        return LoadingState.Failed(
            error = when {
                // Order matters here. A field error needs both the field and the message to be
                // non-blank, so errorField "email" with a message gives LoginFieldError. A blank
                // message falls through to the auth check and then to unknown.
                !apiError.errorField.isNullOrBlank() && !apiError.errorMsg.isNullOrBlank() -> {
                    LoginResult.LoginFieldError(
                        errorCode = apiError.errorField,
                        errorMessage = apiError.errorMsg
                    )
                }
                // Auth errors end as LoginNoResult, a failure that carries no details.
                apiError.isAuthError() -> LoginResult.LoginNoResult
                else -> {
                    LoginResult.LoginUnknownError(
                        debugMessage = null
                    )
                }
            }
        )
    }
}
