package app.graphql.queries

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.learn.model.PersonalDataExportState
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Asking for a data export reaches the server; the export's state is then read back from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalDataExportRequestTest {
    @get:Rule
    val stub = StubServerRule()
    private val server get() = stub.server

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
