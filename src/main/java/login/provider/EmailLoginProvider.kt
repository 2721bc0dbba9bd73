/*
 * Maps the sign-up form's SignupData onto a BodySignup request and sends it with
 * AccountApi.signup, returning the server's user data as it comes back.
 */
package login.provider

import androidx.datastore.core.DataStore
import app.store.UserStore
import network.api.AccountApi
import org.jalmeza.android.network.bodies.BodySignup
import org.jalmeza.android.network.responses.ApiData
import org.jalmeza.android.network.responses.ApiUserData
import signup.SignupData

/**
 * Sign-up with an email address and password; LoginManager logs in through [api] directly.
 */
class EmailLoginProvider(
    val api: AccountApi,
    private val userStore: DataStore<UserStore>,
) : SignupProvider {

    override suspend fun signUp(data: SignupData): ApiData<ApiUserData> {
        // The form's age is sent as the body's birthday; the other four fields carry over by the
        // same name.
        val signupBody = BodySignup(
            firstName = data.firstName,
            lastName = data.lastName,
            email = data.email,
            birthday = data.age,
            password = data.password,
        )
        // Nothing is caught here, so a failed request reaches the caller.
        return api.signup(signupBody)
    }
}
