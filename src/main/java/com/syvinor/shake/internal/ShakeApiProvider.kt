/*
 * Builds one Retrofit instance at first use of the object and exposes the ShakeApi service created
 * from it. Each request goes through an OkHttp client with 60-second connect, read and write
 * timeouts and three interceptors, and bodies are converted by Gson configured for snake_case
 * keys.
 */
package com.syvinor.shake.internal

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.syvinor.shake.internal.helpers.NullableAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal object ShakeApiProvider {

    const val BASE_URL = "https://api.vendor.example/"

    private val loggingInterceptor = HttpLoggingInterceptor(OkHttpLogger()).apply {
        // At level NONE the logging interceptor writes nothing.
        level = HttpLoggingInterceptor.Level.NONE
    }

    private val gsonConverterFactory: GsonConverterFactory = GsonConverterFactory.create(GsonBuilder().apply {
        // Gson reads and writes only fields marked @Expose; any other field is skipped in both
        // directions.
        excludeFieldsWithoutExposeAnnotation()
        registerTypeAdapterFactory(NullableAdapterFactory())
        // A Kotlin field endUserId maps to the JSON key end_user_id.
        setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    }.create())

    private val httpClient = OkHttpClient.Builder().apply {
        connectTimeout(60, TimeUnit.SECONDS)
        readTimeout(60, TimeUnit.SECONDS)
        writeTimeout(60, TimeUnit.SECONDS)

        // OkHttp runs application interceptors in the order they are added, so this one sees each
        // request first.
        addInterceptor(BaseInterceptor())
        addInterceptor(HeaderInterceptor())
        addInterceptor(ApiKeyInterceptor())
    }.build()

    private val retrofit: Retrofit = Retrofit.Builder().apply {
        // The JVM system property shake.baseUrl, when set, replaces the default; Retrofit requires
        // the URL to end with a slash.
        baseUrl(System.getProperty("shake.baseUrl") ?: BASE_URL)
        addConverterFactory(gsonConverterFactory)
        client(httpClient)
    }.build()

    @JvmStatic
    val api: ShakeApi = retrofit.create(ShakeApi::class.java)
}
