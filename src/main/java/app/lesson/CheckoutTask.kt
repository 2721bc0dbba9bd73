/*
 * Runs one of three zero-argument bodies chosen by kind, casting the captured value to the type
 * that body needs and returning its result.
 */
package app.lesson

import analytics.extensions.TrackEventLambda
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.okHttpClient
import com.braze.managers.a0_2
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.jalmeza.android.network.ApiServer
import org.jalmeza.android.network.GraphqlClientFactory

// One Function0 class shared by several callbacks; [kind] selects which body runs.
class CheckoutTask(@JvmField val capture: Any?, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // Records the continue action before calling the captured callback, then returns Unit.
            0 -> {
                val onContinue = capture as () -> Unit
                AnalyticsProviderHub.trackAction("post_checkout_step_continue", TrackEventLambda())
                onContinue()
                return Unit
            }
            1 -> return a0_2.a(capture as a0_2)
            else -> {
                // Every call builds a new Apollo client pointed at the current server's base URL
                // plus /graphql, using the factory's OkHttp client.
                val factory = capture as GraphqlClientFactory
                return ApolloClient.Builder()
                    .serverUrl(ApiServer.current.baseUrl + "/graphql")
                    .addInterceptor(GraphqlClientFactory.RequestInterceptor)
                    .okHttpClient(factory.okHttpClient)
                    .build()
            }
        }
    }
}
