package login.provider

import androidx.activity.ComponentActivity
import androidx.datastore.core.DataStore
import app.store.UserStore
import network.api.AccountApi
import org.jalmeza.android.network.bodies.BodyAccessToken
import org.jalmeza.android.network.bodies.BodySignup
import org.jalmeza.android.network.responses.ApiData
import org.jalmeza.android.network.responses.ApiUserData
import signup.SignupData
import util.collectFlowValue

/**
 * Sign in with Apple. The token comes from Firebase Auth's Apple web sign-in, which no registry
 * here serves: retrieveAccessToken fails with that reason, which LoginManager shows as an error.
 */
class AppleLoginProvider(
    private val loginApi: AccountApi,
    private val userStore: DataStore<UserStore>,
) : LoginRequest {

    override suspend fun login(accessToken: BodyAccessToken): ApiData<ApiUserData> {
        val userId = userStore.collectFlowValue().user.identity
        return loginApi.appleLogin(accessToken, userId)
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

    override suspend fun retrieveAccessToken(activity: ComponentActivity): BodyAccessToken =
        throw UnsupportedOperationException("Sign in with Apple needs Firebase Auth, which is not available")
}
