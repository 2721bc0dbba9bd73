package network.api

import org.jalmeza.android.network.bodies.BodyAnalyticsEvent
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The analytics batch upload of SegmentAnalyticsWorker: the stored events go, in one body, to the
 * full URL the worker names.
 */
interface AnalyticsApi {
    @POST
    suspend fun postAnalyticsEvent(@Url url: String, @Body body: BodyAnalyticsEvent)
}
