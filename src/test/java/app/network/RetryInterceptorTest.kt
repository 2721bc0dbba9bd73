package app.network

import android.app.Application
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetryInterceptorTest {
    /**
     * The app's client retries an overloaded server's answer (429, 502-504) until it succeeds, at
     * most maxRetries times; any other failure goes back to the caller at once. The server here
     * answers from a list, one code a call.
     */
    @Test
    fun serverOverloadIsRetriedUpToTheLimitAndOtherFailuresAreNot() {
        val answers = ArrayDeque<Int>()
        var calls = 0
        val client = OkHttpClient.Builder()
            .addInterceptor(RetryInterceptor(maxRetries = 3, initialDelayMillis = 10, maxDelayMillis = 10))
            .addInterceptor { chain ->
                calls++
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(answers.removeFirst()).message("").body("".toResponseBody()).build()
            }
            .build()
        fun get(vararg codes: Int): Pair<Int, Int> {
            answers.clear(); answers.addAll(codes.toList()); calls = 0
            val code = client.newCall(Request.Builder().url("http://api.learnapp.example/api/v1/status/").build()).execute().use { it.code }
            return code to calls
        }

        assertEquals(200 to 3, get(503, 429, 200))
        assertEquals(404 to 1, get(404, 200))
        assertEquals(502 to 4, get(502, 502, 502, 502, 200))
    }
}
