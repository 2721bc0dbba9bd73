package app.login

import app.di.AppContext
import app.login.model.LoginResult
import app.login.model.NuxUser
import app.login.model.UserInfo
import app.login.providers.AppleLoginProvider
import app.login.providers.EmailLoginProvider
import app.login.providers.FacebookLoginProvider
import app.login.providers.GoogleLoginProvider
import app.login.providers.LoginRequest
import app.login.providers.ProviderRequest
import app.logging.Logger2
import loading.LoadingState
import app.ui.extensions.getApplicationScope2
import app.util.isAuthError
import app.util.isCancellation
import com.google.firebase.auth.FirebaseAuthException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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

/**
 * Runs a provider sign-in and turns the result into one LoadingState that observers read from
 * loginStateHolder.
 */
class LoginManager(
    appContext: AppContext,
    private val appleLoginProvider: AppleLoginProvider,
    private val facebookLoginProvider: FacebookLoginProvider,
    private val googleLoginProvider: GoogleLoginProvider,
    private val emailLoginProvider: EmailLoginProvider,
) {
    private val loginScope = appContext.getApplicationScope2()

    private val loginState = MutableStateFlow<LoadingState>(LoadingState.Idle)
    val loginStateHolder = loginState

    suspend fun loginWithProvider(providerRequest: ProviderRequest, loginRequest: LoginRequest) {
        try {
            val token = loginRequest.login(providerRequest)
            val state = requestUserData {
                loginRequest.authenticate(token)
            }

            loginState.value = state
        } catch (ex: Exception) {
            // A cancelled coroutine or a closed web sign-in resets to Idle instead of showing an
            // error, so backing out is not reported as a failure.
            if (ex.isCancellation() || (ex is FirebaseAuthException && ex.errorCode == "ERROR_WEB_CONTEXT_CANCELED")) {
                loginState.value = LoadingState.Idle
            } else {
                Logger2.e("LoginManager", ex)
                // Any other exception during login or authenticate ends as an unknown error
                // carrying the exception message.
                loginState.value = LoadingState.Failed(
                    fail = LoginResult.LoginUnknownError(
                        debugMessage = ex.message
                    )
                )
            }
        }
    }

    /**
     * Never throws for request failures: every outcome, including server errors, becomes a
     * LoadingState.
     */
    private suspend fun requestUserData(requestData: suspend CoroutineScope.() -> ApiData): LoadingState {
        val errorResult: Exception

        try {
            // The request block runs on the IO dispatcher, so callers may invoke this from the
            // main thread.
            val response = withContext(Dispatchers.IO, block = requestData)
            if (response.success && response.data != null) {
                // The cast assumes the block returns user data; any other ApiData type throws here
                // and ends as an unknown error.
                val userData = response.data as ApiUserData
                // An existing account is reported as a failure carrying its contact details, with
                // missing fields taken from the returned user.
                if (userData.existingAccount != null) {
                    val name = userData.existingAccount.name ?: userData.user?.name
                    val email = userData.existingAccount.email ?: userData.user?.email
                    val phone = userData.existingAccount.phone ?: userData.user?.phone
                    return LoadingState.Failed(
                        fail = LoginResult.LoginUserResult(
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
                    return LoadingState.Loaded(value = nuxUser)
                } else {
                    // A successful response with neither an existing account nor a user has
                    // nothing to show.
                    return LoadingState.Failed(
                        fail = LoginResult.LoginUnknownError(
                            debugMessage = null
                        )
                    )
                }
            } else {
                //Convert the server's error into ApiException.
                val serverEx: Exception = when (response.errorCode) {
                    "password1" -> InvalidPasswordException(debugMessage = response.message)
                    "b2" -> PremiumOnlyException(debugMessage = response.message)
                    "email" -> InvalidEmailException(debugMessage = response.message)
                    "birthday" -> InvalidBirthdayException(debugMessage = response.message)
                    "__all__" -> IncorrectPasswordException(debugMessage = response.message)
                    else -> ApiUnsuccessfulException(debugMessage = response.message)
                }
                // Server-side errors arrive with HTTP 200, so the status is set explicitly and the
                // result goes through the same mapping as transport errors.
                throw ApiException(
                    rawEx = serverEx,
                    statusCode = HttpStatus(code = 200),
                    endpoint = "ApiUserData",
                    errorCode = response.errorCode,
                    errorMessage = response.errorMessage,
                )
            }
        } catch (ex: Exception) {
            errorResult = ex
        }

        // Wraps every error as an ApiException; a socket timeout is recorded as 504 so it reads
        // like a gateway timeout.
        val apiError = when (errorResult) {
            is ApiException -> errorResult
            is HttpException -> ApiException(errorResult, "ApiUserData")
            is SocketTimeoutException -> ApiException(
                rawEx = errorResult,
                statusCode = HttpStatus(code = 504),
                endpoint = "ApiUserData",
            )
            else -> ApiException(
                rawEx = errorResult,
                endpoint = "ApiUserData",
            )
        }

        return LoadingState.Failed(
            fail = when {
                // Only when the server gave both a code and a message is the error shown against a
                // form field.
                !apiError.errorCode.isNullOrBlank() && !apiError.errorMessage.isNullOrBlank() -> {
                    LoginResult.LoginFieldError(
                        errorCode = apiError.errorCode,
                        errorMessage = apiError.errorMessage
                    )
                }
                // Auth errors yield no result rather than an error message.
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
