/*
 * Checks that UserApi sends a time zone to the server and caches it in the user store. The test
 * builds its own file-backed DataStore on a scope it owns and hands it to UserApi. After setting
 * Europe/Berlin, the stored user and the server's answer must both show that zone.
 */
package app.network.api

import android.app.Application
import android.icu.util.TimeZone
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.test.core.app.ApplicationProvider
import app.store.UserStore
import config.DataStoreSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserApiTest {
    @get:Rule
    val stub = StubServerRule()

    /** The session's time zone goes to the server and is kept on the stored user. */
    @Test
    fun timeZoneIsSentAndCached() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The test owns this scope, and the finally block cancels it so the store's coroutines
        // stop even when an assertion fails.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = DataStoreFactory.create(
            DataStoreSerializer(UserStore.serializer(), "UserStore", UserStore()),
            scope = scope,
            produceFile = { app.dataStoreFile("userApiUserStore.json") },
        )
        try {
            runBlocking {
                val api = UserApi(NetworkClient(app, OkHttpClient()), store)
                // getOrThrow rethrows a failed call, and the call must also return true.
                assertTrue(api.setTimeZone(TimeZone.getTimeZone("Europe/Berlin")).getOrThrow())
                // Read straight after the call returns, so the cache write must already be done.
                assertEquals("Europe/Berlin", store.data.first().user.timezoneId)
                assertEquals("Europe/Berlin", api.fetchTimezone().getOrThrow())
            }
        } finally {
            scope.cancel()
        }
    }
}
