package network.api

import org.jalmeza.android.network.bodies.BodyDeviceId
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The REST endpoint that registers a device's push token. The user's identity goes with it as the
 * analytics identity override, as the older GCM registration sent it.
 */
interface DeviceApi {
    @POST("api/v1/device-ids/")
    suspend fun registerDeviceId(
        @Body body: BodyDeviceId,
        @Query("analytics_identity_override") userId: String?,
    )
}
