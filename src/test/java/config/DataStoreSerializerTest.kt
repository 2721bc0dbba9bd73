/*
 * Tests DataStoreSerializer by opening a DataStore on a named file, using it, closing it and
 * opening it again. The reopened store shows what was persisted. withStore gives each open store
 * its own coroutine scope and cancels it afterwards, so two stores are never open on the same file
 * at once. The second test writes malformed JSON to a file and checks that the store falls back to
 * the default it was given.
 */
package config

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import org.jalmeza.android.data.stores.AnalyticsStore
import org.jalmeza.android.data.stores.AppStore
import org.jalmeza.android.data.stores.firstData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataStoreSerializerTest {
    /**
     * The application context, through which dataStoreFile resolves each named file.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Opens the store on its file, runs block, then closes it as a process end would. */
    private fun <T, R> withStore(serializer: KSerializer<T>, default: T, file: String, block: suspend (DataStore<T>) -> R): R {
        // SupervisorJob keeps one failed child from cancelling the whole scope; the scope is the
        // store's lifetime.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = DataStoreFactory.create(
            DataStoreSerializer(serializer, file, default),
            scope = scope,
            produceFile = { context.dataStoreFile(file) },
        )
        try {
            // runBlocking returns the block's value, which lets a test pass back what it read or
            // wrote.
            return runBlocking { block(store) }
        } finally {
            // Cancelling the scope and joining its job closes the store before withStore returns.
            // Without this, reopening the same file could find two active DataStores for it, which
            // DataStore does not allow.
            scope.cancel()
            runBlocking { scope.coroutineContext.job.join() }
        }
    }

    @Test
    fun appAndAnalyticsStoresKeepWritesAcrossRestart() {
        withStore(AppStore.serializer(), AppStore(), "appStore.json") { store ->
            store.updateData { it.copy(isUserReturning = true, lastLoginTime = 42) }
        }
        // A new store on the same file only sees the update if it was written to disk.
        val app = withStore(AppStore.serializer(), AppStore(), "appStore.json") { firstData(it) }
        assertEquals(true, app.isUserReturning)
        assertEquals(42L, app.lastLoginTime)

        // updateData returns the new data, so written holds the anonymousId that was saved along
        // with the referrer.
        val written = withStore(AnalyticsStore.serializer(), AnalyticsStore(), "analyticsStore.json") { store ->
            store.updateData { it.copy(referrer = "utm_source=test") }
        }
        val analytics = withStore(AnalyticsStore.serializer(), AnalyticsStore(), "analyticsStore.json") { firstData(it) }
        assertEquals("utm_source=test", analytics.referrer)
        // The ID read back after reopening matches the one that was written.
        assertEquals(written.anonymousId, analytics.anonymousId)
    }

    @Test
    fun unreadableFileGivesDefault() {
        // The parent folder is created first so the malformed JSON can be written before any store
        // has opened the file.
        context.dataStoreFile("broken.json").apply { parentFile!!.mkdirs(); writeText("{not json") }
        val default = AppStore(lastLoginTime = 7)
        // The file fails to parse, so the first read gives the default passed in, with
        // lastLoginTime 7.
        assertEquals(default, withStore(AppStore.serializer(), default, "broken.json") { firstData(it) })
    }
}
