/*
 * Tests the lesson provider against a real database holding one course, fractions, in which lesson
 * halves is complete and lesson thirds is not started. Each test fakes Wi-Fi through Robolectric's
 * ConnectivityManager shadow, builds the provider from LessonModule with a web view manager and a
 * screen manager, calls preload, and then pumps the main looper inside a timed loop. The first
 * test waits for a lesson_preload_started screen event, which arrives through a recording
 * analytics provider and the events channel. The second keeps the end state active, then clears
 * it. It then waits for the provider to emit the preloaded lesson screen and for that screen's web
 * view to be destroyed.
 */
package app.lesson.state

import analytics.AnalyticsProvider
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.content.ContentPacket
import app.content.Course
import app.graphql.queries.NetworkStateMonitor
import app.navigation.destinations.EndstateScreenDestination
import app.state.ScreenManager
import config.DatabaseModule
import config.StorageModule
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.jalmeza.android.data.BrDatabase
import org.jalmeza.android.analytics.providers.awaitRegistered
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LessonProviderTest {
    /**
     * Unlimited capacity means the recorder's send never suspends; the test drains the channel
     * with tryReceive.
     */
    private val events = Channel<String>(Channel.UNLIMITED)

    /** On Wi-Fi, preloading a course starts the preload of its next incomplete lesson, read from the database. */
    @Test
    fun preloadOfACourseStartsItsNextLessonOnWifi() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val recorder = object : AnalyticsProvider {
            override suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) {
                events.send(screenClass)
            }
        }
        AnalyticsProviderHub.addProvider(recorder)
        AnalyticsProviderHub.isReady.value = true
        // Waits until the hub has registered the recorder, so the preload's event has a listener
        // when it is sent.
        awaitRegistered(recorder)

        val db = DatabaseModule().brDatabase(app)
        insertFractions(db)
        val monitor = NetworkStateMonitor(app)
        // Wi-Fi is faked after the monitor is created, so the callbacks the monitor registered are
        // the ones told about the network.
        onWifi(app)
        val storage = StorageModule()
        val module = LessonModule()
        val provider = module.lessonProvider(app, ScreenManager(), module.webViewManager(app, storage.appStore(app), storage.userStore(app), monitor), db)

        provider.preload("fractions")

        // Each pass idles the main looper for 50 ms, then takes a queued event or pauses 20 ms.
        // Events with other screen classes are skipped, and withTimeout fails the test after 20 s.
        val started = withTimeout(20_000) {
            var name = events.tryReceive().getOrNull()
            while (name != "lesson_preload_started") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                name = events.tryReceive().getOrNull() ?: run { delay(20); null }
            }
            name
        }
        assertEquals("lesson_preload_started", started)
        db.close()
    }

    /**
     * On Wi-Fi, a lesson preloaded while the end state is shown is held there, and is released (its web view destroyed)
     * once the user has left the end state.
     */
    @Test
    fun aLessonPreloadedOnTheEndStateIsReleasedOnceTheUserLeavesIt() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val db = DatabaseModule().brDatabase(app)
        insertFractions(db)
        val monitor = NetworkStateMonitor(app)
        onWifi(app)
        // Starts with the end state as the active screen, the condition under which the preload is
        // held.
        val screens = ScreenManager().also { it.activeScreenState.value = EndstateScreenDestination to null }
        val storage = StorageModule()
        val module = LessonModule()
        val provider = module.lessonProvider(app, screens, module.webViewManager(app, storage.appStore(app), storage.userStore(app), monitor), db)
        val held = CompletableDeferred<Unit>()
        // onEach completes held at the first emission, whatever its value. filterNotNull then
        // waits for the first non-null value, the released screen. Running on Dispatchers.Default
        // keeps this collector off the thread that pumps the looper.
        val released = async(Dispatchers.Default) { provider.stateFlow.onEach { held.complete(Unit) }.filterNotNull().first() }

        provider.preload("fractions")

        val screen = withTimeout(20_000) {
            // the preload is queued, and held while the end state is shown
            while (!held.isCompleted) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); delay(20) }
            // Clearing the active screen counts as leaving the end state, which lets the held
            // preload go.
            screens.activeScreenState.value = null to null
            while (!released.isCompleted) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); delay(20) }
            // Keeps idling until Robolectric records destroy on the emitted screen's view, so the
            // release itself is observed and not just the emission.
            released.await().also { while (!shadowOf(it).wasDestroyCalled()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); delay(20) } }
        }
        // thirds is the first lesson in insertFractions that is not complete, so it is the one
        // preloaded.
        assertEquals("thirds", screen.exerciseKey?.slug)
        db.close()
    }

    /** A course whose first lesson is complete and whose next one, "thirds", is not started. */
    private suspend fun insertFractions(db: BrDatabase) {
        db.courseDao().insertCourse(Course("fractions", "Fractions", "", null, null, 2, 2, null, emptyList(), 0, false, true,
            false, LocalDate.of(2030, 1, 1)))
        // Positions 0 and 1 order the two lessons; only the second is NotStarted.
        db.contentPacketDao().upsertContentPackets(listOf(
            ContentPacket("fractions", "parts", "halves", null, "Halves", 0, false, ContentPacket.Status.Complete),
            ContentPacket("fractions", "parts", "thirds", null, "Thirds", 1, false, ContentPacket.Status.NotStarted),
        ))
    }

    private fun onWifi(app: Application) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Network id 1 is marked as Wi-Fi with internet, and every registered network callback is
        // then told it is available.
        val wifi = ShadowNetwork.newInstance(1)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(wifi, caps)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(wifi) }
    }
}
