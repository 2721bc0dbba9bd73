package network.api

import org.jalmeza.android.network.bodies.BodyDeviceId
import org.jalmeza.android.network.responses.ApiData
import org.jalmeza.android.network.responses.ApiUserData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The REST endpoints of the device and its session's user. Registering a device's push token sends
 * the user's identity as the analytics identity override, as the older GCM registration sent it.
 */
interface DeviceApi {
    @POST("api/v1/device-ids/")
    suspend fun registerDeviceId(
        @Body body: BodyDeviceId,
        @Query("analytics_identity_override") userId: String?,
    )

    /**
     * The signed-in user of the session (user-self, API version 3 as UserSelfRequest asks it), or
     * a null user when signed out. An auto-login key from a link signs that account in; the link's
     * tracking parameters go along as they are.
     */
    @GET("api/v3/user-self/")
    suspend fun getSelfUser(
        @Query("auto_login_key") autoLoginKey: String?,
        @QueryMap trackingParams: Map<String, String>,
    ): ApiData<ApiUserData>
}
