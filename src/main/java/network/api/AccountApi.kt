package network.api

import org.jalmeza.android.network.bodies.BodyAccessToken
import org.jalmeza.android.network.bodies.BodyLogin
import org.jalmeza.android.network.bodies.BodySignup
import org.jalmeza.android.network.responses.ApiData
import org.jalmeza.android.network.responses.ApiUserData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The REST endpoints of sign-in and sign-up. Each answers the user data, or success false with the
 * error and the form field it concerns. The social logins send the stored user's identity as the
 * analytics identity override, as DeviceApi does.
 */
interface AccountApi {
    @POST("api/v2/login/")
    suspend fun login(@Body body: BodyLogin): ApiData<ApiUserData>

    @POST("api/v2/signup/")
    suspend fun signup(@Body body: BodySignup): ApiData<ApiUserData>

    @POST("api/v2/social-signup/")
    suspend fun socialSignup(@Body body: BodySignup): ApiData<ApiUserData>

    @POST("api/v2/google-token-login/")
    suspend fun googleLogin(
        @Body body: BodyAccessToken,
        @Query("analytics_identity_override") userId: String?,
    ): ApiData<ApiUserData>

    @POST("api/v2/fb-token-login/")
    suspend fun facebookLogin(
        @Body body: BodyAccessToken,
        @Query("analytics_identity_override") userId: String?,
    ): ApiData<ApiUserData>

    @POST("api/v1/apple-token-login/")
    suspend fun appleLogin(
        @Body body: BodyAccessToken,
        @Query("analytics_identity_override") userId: String?,
    ): ApiData<ApiUserData>
}
