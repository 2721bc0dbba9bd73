package app.network

import android.app.Application
import androidx.datastore.core.DataStore
import com.syvinor.shake.network.ShakeNetworkInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.sentry.okhttp.SentryOkHttpInterceptor
import javax.inject.Singleton
import network.api.AccountApi
import network.api.AnalyticsApi
import network.api.DeviceApi
import okhttp3.OkHttpClient
import app.util.GsonProvider
import org.jalmeza.android.network.ServerEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import org.jalmeza.android.data.stores.AppStore
import org.jalmeza.android.network.NetworkClient

/**
 * The app's HTTP client, GraphQL client and REST APIs, built as app.di.AppComponent builds them (its
 * serverUrlInterceptor, okHttpClient, apiClient, retrofit and API cases).
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    @Provides
    @Singleton
    fun serverUrlInterceptor(appStore: DataStore<AppStore>): AppStoreInterceptor = AppStoreInterceptor(appStore)

    /**
     * Interceptors run in the order they are added: the server-URL interceptor first, so the later
     * ones see the rewritten request; then signing, Sentry's tracing, retries, and Shake's
     * recorder, closest to the network.
     */
    @Provides
    @Singleton
    fun okHttpClient(serverUrlInterceptor: AppStoreInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .followSslRedirects(false)
            .addInterceptor(serverUrlInterceptor)
            .addInterceptor(SigningInterceptor)
            .addInterceptor(SentryOkHttpInterceptor())
            .addInterceptor(RetryInterceptor())
            .addInterceptor(ShakeNetworkInterceptor())
            .build()

    @Provides
    @Singleton
    fun networkClient(context: Application, okHttpClient: OkHttpClient): NetworkClient =
        NetworkClient(context, okHttpClient)

    /** The base URL is read once, when the Retrofit instance is first built (case 6). */
    @Provides
    @Singleton
    fun retrofit(okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(ServerEnvironment.current.baseUrl())
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .client(okHttpClient)
            .build()

    @Provides
    fun deviceApi(retrofit: Retrofit): DeviceApi = retrofit.create(DeviceApi::class.java)

    @Provides
    fun accountApi(retrofit: Retrofit): AccountApi = retrofit.create(AccountApi::class.java)

    @Provides
    fun analyticsApi(retrofit: Retrofit): AnalyticsApi = retrofit.create(AnalyticsApi::class.java)
}
