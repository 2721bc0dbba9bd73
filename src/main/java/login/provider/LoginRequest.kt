/*
 * Contract for a social login provider: obtain a token through an activity flow, then exchange it
 * for user data. Sign-up is inherited.
 */
package login.provider

import androidx.activity.ComponentActivity
import org.jalmeza.android.network.bodies.BodyAccessToken
import org.jalmeza.android.network.responses.ApiData
import org.jalmeza.android.network.responses.ApiUserData

interface LoginRequest : SignupProvider {
    suspend fun login(accessToken: BodyAccessToken): ApiData<ApiUserData>
    suspend fun retrieveAccessToken(activity: ComponentActivity): BodyAccessToken
}
