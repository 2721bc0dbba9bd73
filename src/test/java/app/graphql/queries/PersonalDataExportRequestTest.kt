package app.graphql.queries

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.learn.model.PersonalDataExportState
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.network.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** Asking for a data export reaches the server; the export's state is then read back from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalDataExportRequestTest {
    private val server = StubServer.start(0)

    @Before
    fun pointAtServer() {
        server.state().signIn("ada@example.com")
        ApiConfig.current = ApiConfig("test", "http", "127.0.0.1:${server.port()}")
    }

    @After
    fun stop() {
        server.stop()
        ApiConfig.current = ApiConfig.DEFAULT
    }

    @Test
    fun exportAskedForComesBackWithItsState() = runBlocking {
        val client = NetworkClient(ApplicationProvider.getApplicationContext(), OkHttpClient())
        val exportState = suspend {
            client.query(AccountData()) {
                it.session?.activeUser?.accountSettings?.personalDataExport?.personalDataExport?.state
            }.getOrThrow()
        }
        assertNull(exportState())

        val export = client.mutate(StartPersonalDataExportMutation()) {
            it.accountMutation.triggerStartPersonalDataExport.onTriggerStartPersonalDataExportPayload
                ?.activeUser?.accountSettings?.personalDataExport?.personalDataExport
        }.getOrThrow()

        assertNotNull(export)
        assertEquals(PersonalDataExportState.READY, export!!.state)
        assertNotNull(export.downloadUrl)
        assertEquals(PersonalDataExportState.READY, exportState())
    }
}
