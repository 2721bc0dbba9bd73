package network.api

import android.app.Application
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.network.ServerEnvironment
import org.jalmeza.android.network.bodies.BodyDeviceId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceApiTest {
    private val server = StubServer.start(0)

    @After
    fun stop() {
        server.stop()
        ApiConfig.current = ApiConfig.DEFAULT
    }

    // Built as the app's component builds its Retrofit: base URL from ServerEnvironment.current.
    private fun deviceApi(): DeviceApi {
        ApiConfig.current = ApiConfig("test", "http", "127.0.0.1:${server.port()}")
        return Retrofit.Builder()
            .baseUrl(ServerEnvironment.current.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient())
            .build()
            .create(DeviceApi::class.java)
    }

    @Test
    fun registersDeviceToken() = runBlocking {
        val user = server.state().signIn("ada@example.com")
        deviceApi().registerDeviceId(BodyDeviceId("push-token-1"), user.email())
    }

    @Test
    fun blankTokenIsRefused() {
        val api = deviceApi()
        val e = assertThrows(HttpException::class.java) {
            runBlocking { api.registerDeviceId(BodyDeviceId(""), null) }
        }
        assertEquals(400, e.code())
    }
}
