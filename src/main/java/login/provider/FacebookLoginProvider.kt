/*
 * Implements LoginRequest with the Facebook SDK. retrieveAccessToken runs the SDK login flow and
 * suspends until its callback fires. The resulting token can then be given to login, which sends
 * it to the account API along with the stored user identity. signUp maps SignupData into a
 * BodySignup. The single CallbackManager is the shared state that links the launched login to its
 * callback.
 */
package login.provider

import androidx.activity.ComponentActivity
import androidx.datastore.core.DataStore
import network.api.AccountApi
import app.store.UserStore
import util.collectFlowValue
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.jalmeza.android.network.bodies.BodyAccessToken
import org.jalmeza.android.network.bodies.BodySignup
import org.jalmeza.android.network.responses.ApiData
import org.jalmeza.android.network.responses.ApiUserData
import signup.SignupData
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class FacebookLoginProvider(
    private val loginApi: AccountApi,
    private val userStore: DataStore<UserStore>
) : LoginRequest {

    /**
     *  Holds the callback manager with which our login events are hooked into
     * */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    override suspend fun login(accessToken: BodyAccessToken): ApiData<ApiUserData> {
        // Reads the current UserStore snapshot and passes its user identity alongside the token.
        val userId = userStore.collectFlowValue().user.identity
        return loginApi.facebookLogin(accessToken, userId)
    }

    override suspend fun signUp(data: SignupData): ApiData<ApiUserData> {
        // SignupData's age value is sent as the birthday field.
        val signupBody = BodySignup(
            firstName = data.firstName,
            lastName = data.lastName,
            email = data.email,
            birthday = data.age,
            password = data.password,
        )
        return loginApi.socialSignup(signupBody)
    }

    override suspend fun retrieveAccessToken(activity: ComponentActivity): BodyAccessToken {
        val result = suspendCancellableCoroutine<LoginResult> { continuation ->
            continuation.invokeOnCancellation {
                // If the awaiting coroutine is cancelled, the callback manager is unregistered
                // from the shared LoginManager.
                LoginManager.getInstance().unregisterCallback(callbackManager)
            }

            // The callback is registered before the login is launched so that the login result
            // reaches this continuation.
            LoginManager.getInstance().registerCallback(callbackManager, LoginContinuationHolder(continuation))
            LoginManager.getInstance().logInWithReadPermissions(activity, callbackManager, readPermissions)
        }

        // Only the token string is kept, and the second field is left null.
        return BodyAccessToken(result.accessToken.token, null)
    }

    /**
     * Maps the three SDK outcomes onto the coroutine. Success resumes it with the result, a user
     * cancel cancels it, and an error is thrown from retrieveAccessToken.
     */
    class LoginContinuationHolder(val continuation: CancellableContinuation<LoginResult>) :
        FacebookCallback<LoginResult> {

        override fun onSuccess(result: LoginResult) {
            continuation.resume(result)
        }

        override fun onCancel() {
            continuation.cancel()
        }

        override fun onError(error: FacebookException) {
            continuation.resumeWithException(error)
        }
    }

    companion object {
        val readPermissions = listOf(
            "public_profile",
            "email",
            "user_birthday",
            "user_location"
        )
    }

}
