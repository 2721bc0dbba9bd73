package app.lifecycle

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import config.DataStoreSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.jalmeza.android.data.stores.AppStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLifecycleManagerTest {
    /** The process ON_CREATE counts a launch in the app store, and right after it the start counts as the first after install. */
    @Test
    fun processCreateCountsALaunch() = runBlocking {
        val app: Application = ApplicationProvider.getApplicationContext()
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = DataStoreFactory.create(
            DataStoreSerializer(AppStore.serializer(), "AppStore", AppStore()), scope = scope,
        ) { app.dataStoreFile("lifecycleAppStore.json") }
        val manager = AppLifecycleManager(app, store)
        manager.observer.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_CREATE)
        // Read afresh until the count lands: a collector that subscribes while the write is in flight can
        // miss it (DataStore emitted nothing more in about 1 run of 30 here).
        val stored = withTimeout(60_000) { while (store.data.first().appRater.launchCount != 1) delay(20); store.data.first() }
        assertEquals(1, stored.appRater.launchCount)
        assertTrue(manager.isFirstStartAfterInstall())
        scope.cancel()
    }
}
