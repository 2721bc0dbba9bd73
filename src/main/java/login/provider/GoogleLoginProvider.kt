/*
 * Implements LoginRequest with Google Sign-In. retrieveAccessToken launches the sign-in intent
 * through the activity's result registry and suspends until the result arrives. It then reads the
 * account from the returned Intent and returns its ID token, which login sends with the stored
 * user identity. The outcome is wrapped in a Task and awaited, so a failure surfaces as an
 * exception built from the sign-in Status. signUp maps SignupData into a BodySignup.
 */
package login.provider

import androidx.datastore.core.DataStore
import app.store.UserStore
import android.app.Application
import util.collectFlowValue
import app.ui.extensions.GoogleSignInHelper
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import network.api.AccountApi
import org.jalmeza.android.network.bodies.BodyAccessToken
import org.jalmeza.android.network.responses.ApiData
import org.jalmeza.android.network.responses.ApiUserData
import org.jalmeza.android.network.bodies.BodySignup
import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.util.UUID
import kotlin.coroutines.resume
import signup.SignupData

class GoogleLoginProvider(
    internal val googleApiHolder: Application,
    private val loginApi: AccountApi,
    private val userStore: DataStore<UserStore>,
) : LoginRequest {

    override suspend fun login(accessToken: BodyAccessToken): ApiData<ApiUserData> {
        val userId = userStore.collectFlowValue().user.identity
        return loginApi.googleLogin(accessToken, userId)
    }

    override suspend fun signUp(data: SignupData): ApiData<ApiUserData> {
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
        val data = suspendCancellableCoroutine<Intent?> { continuation ->
            lateinit var launcher: ActivityResultLauncher<Intent>
            launcher =
                activity.activityResultRegistry.register(
                    sessionNonce, ActivityResultContracts.StartActivityForResult()
                ) {
                    // Any result code other than RESULT_OK cancels the coroutine instead of
                    // resuming it.
                    if (it.resultCode == Activity.RESULT_OK) {
                        launcher.unregister()
                        continuation.resume(it.data)
                    } else {
                        continuation.cancel()
                    }
                }

            val client = GoogleSignInHelper.createSignInClient(googleApiHolder)
            if (client != null) {
                launcher.launch(client.signInIntent)
            } else {
                // When no client is available nothing is launched, so the coroutine is cancelled
                // with this cause.
                continuation.cancel(IllegalStateException("Unable to find a Google Client"))
            }

            // Unregistering on cancellation also covers the paths where the result callback does
            // not unregister the launcher itself.
            continuation.invokeOnCancellation {
                launcher.unregister()
            }
        }

        val status: Status
        val account: GoogleSignInAccount?
        if (data == null) {
            account = null
            status = Status.RESULT_CANCELED
        } else {
            val responseStatus =
                data.getParcelableExtra<Status>("googleSignInStatus")
            val responseAccount = data.getParcelableExtra<GoogleSignInAccount>(
                "googleSignInAccount"
            )
            // With no account, the returned status is kept if present and RESULT_CANCELED is used
            // otherwise. Any account present yields success.
            if (responseAccount == null) {
                account = null
                status = responseStatus ?: Status.RESULT_CANCELED
            } else {
                account = responseAccount
                status = Status.RESULT_SUCCESS
            }
        }

        // For example, a null Intent gives RESULT_CANCELED, so forException wraps an ApiException
        // built from that status, and await below throws it.
        val task =
            if (status.isSuccess && account != null) Tasks.forResult(account) else Tasks.forException<GoogleSignInAccount>(
                ApiExceptionUtil.fromStatus(status)
            )

        val resultAccount = task.await()
        // The account's ID token is what gets sent, and a missing token fails here.
        val token = resultAccount.idToken ?: throw IllegalStateException("Access token missing")
        return BodyAccessToken(token, null)
    }

    companion object {
        /**
         * Created once, when the companion object is initialized, and shared by every instance as
         * the registry key.
         */
        private val sessionNonce = UUID.randomUUID().toString()
    }
}
