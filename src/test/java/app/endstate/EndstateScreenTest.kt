/*
 * Tests EndstateViewModel, EndstateScreen and the shared EndstateProvider against a stub server,
 * with dependencies built by hand from the app's modules. openEndstate wires the view model and
 * composes the screen. waitFor and texts poll the merged semantics until expected texts appear.
 * The provider learns what to load only when its targets are set. The tests that read its status
 * do so while a view model is alive, so a cleared view model resets the provider before the next
 * finish.
 */
package app.endstate

import app.network.api.PaymentApi
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import app.graphql.queries.NetworkStateMonitor
import app.lesson.state.Exercise
import app.lesson.state.LessonModule
import app.navigation.NavigatorImpl
import app.network.api.ContentApi
import app.network.api.CourseApi
import app.network.api.UserApi
import app.state.ScreenManager
import app.subscription2.SubscriptionModule
import config.DatabaseModule
import config.StorageModule
import endstate2.EndstateProvider
import endstate2.EndstateStatus
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.FromStart
import org.jalmeza.android.analytics.providers.recordActions
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EndstateScreenTest {
    /**
     * The rule starts a fresh stub server for each test; one test stops it to go offline.
     */
    @get:Rule
    val stub = StubServerRule()

    /**
     * A lesson finished on the server: the end state, opened with its destination's arguments and
     * the targets the lesson left on the provider, shows its first page, the lesson's xp; its
     * Continue reaches the page's own continue, tracked as the lesson_complete step's continue.
     */
    @Test
    fun theEndstateOfAFinishedLessonShowsTheXpItEarned() {
        // Marks the lesson done for the stub's current user before anything queries it, so the end
        // state's first page has xp to show.
        stub.server.state().complete(stub.server.state().currentUser(), "knights-and-knaves")
        // Collects tracked endstate_step actions as "action step" strings, checked after the
        // click.
        val tracked = recordActions("endstate_step")
        val activity = openEndstate()
        waitFor(activity, listOf("+20", "20"))
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("+20", "20", "Btn continue")))
        FromStart.clickable(activity.window.decorView, "Btn continue")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Tracking after the click is asynchronous, so the loop idles the main looper and sleeps
        // until the action appears or 20 seconds pass.
        val end = System.currentTimeMillis() + 20_000
        while ("clicked_lesson_endstate_continue lesson_complete" !in tracked && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(tracked.toString(), "clicked_lesson_endstate_continue lesson_complete" in tracked)
    }

    /** A lesson the server holds as not done earns no xp: the page shows the server's zero-xp message instead. */
    @Test
    fun aLessonThatEarnedNoXpShowsTheServersMessage() {
        // No completion is recorded, so the server holds the lesson as not done.
        val activity = openEndstate()
        waitFor(activity, listOf("Finish this to earn XP."))
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Finish this to earn XP.", "Btn continue")))
    }

    /**
     * Builds the view model with fresh module instances, sets the provider's targets before the
     * view model exists, then composes the screen in a plain activity.
     */
    private fun openEndstate(): ComponentActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The view model's dependencies as the app's modules provide them.
        val db = DatabaseModule().brDatabase(app)
        val storage = StorageModule()
        val userStore = storage.userStore(app)
        val appStore = storage.appStore(app)
        val client = NetworkClient(app, OkHttpClient())
        val monitor = NetworkStateMonitor(app)
        val lessons = LessonModule().let { it.lessonProvider(app, ScreenManager(), it.webViewManager(app, appStore, userStore, monitor), db) }
        // userApi is assigned after construction; the tests that read pages set it this way.
        val provider = EndstateProvider(ContentApi(client, userStore), userStore).apply { userApi = UserApi(client, userStore) }
        // What the lesson's end leaves on the provider before it opens the end state (LessonParamsCollector).
        provider.targets.value = EndstateProvider.EndstateTargets(Exercise("logic-deduction", "truth-tellers", "knights-and-knaves"), null)
        // The destination's arguments name the same course, chapter and lesson as the targets.
        val args = SavedStateHandle(mapOf("courseSlug" to "logic-deduction", "chapterSlug" to "truth-tellers", "lessonSlug" to "knights-and-knaves"))
        val viewModel = EndstateViewModel(args, app, CourseApi(client, db), db, appStore, userStore, provider,
            SubscriptionModule().subscriptionManagerImpl(app, userStore, monitor, PaymentApi(NetworkClient(app, OkHttpClient()))), lessons)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { EndstateScreen(NavigatorImpl(NavHostController(activity)), viewModel) }
        return activity
    }

    /**
     * Returns silently on timeout. The caller's assertions then fail and print the texts on
     * screen.
     */
    private fun waitFor(activity: ComponentActivity, wanted: List<String>) {
        val end = System.currentTimeMillis() + 20_000
        while (!texts(activity).containsAll(wanted) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The end state's error paths: a query that can't reach the server (offline) gives the provider's
     * error status rather than pages; a status still loading after 6 seconds turns into the error
     * status, on which the screen leaves.
     */
    @Test
    fun anEndstateThatCantLoadIsAnError() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val storage = StorageModule()
        val userStore = storage.userStore(app)
        val client = NetworkClient(app, OkHttpClient())
        // Stopped before the provider is built, so its query cannot reach the server.
        stub.server.stop()
        val offline = EndstateProvider(ContentApi(client, userStore), userStore)
        offline.targets.value = EndstateProvider.EndstateTargets(Exercise("logic-deduction", "truth-tellers", "knights-and-knaves"), null)
        // Waits for the first status that is neither null nor loading. withTimeout throws after 20
        // seconds, so a status that never settles fails the test.
        val status = runBlocking { withTimeout(20_000) { offline.status.first { it != null && it != EndstateStatus.LoadingStatus } } }
        assertEquals(EndstateStatus.ErrorStatus, status)

        // No lesson's end hands this provider its targets, so its status stays loading.
        val provider = EndstateProvider(ContentApi(client, userStore), userStore)
        val db = DatabaseModule().brDatabase(app)
        val appStore = storage.appStore(app)
        val monitor = NetworkStateMonitor(app)
        val lessons = LessonModule().let { it.lessonProvider(app, ScreenManager(), it.webViewManager(app, appStore, userStore, monitor), db) }
        val args = SavedStateHandle(mapOf("courseSlug" to "logic-deduction", "chapterSlug" to "truth-tellers", "lessonSlug" to "knights-and-knaves"))
        val viewModel = EndstateViewModel(args, app, CourseApi(client, db), db, appStore, userStore, provider,
            SubscriptionModule().subscriptionManagerImpl(app, userStore, monitor, PaymentApi(client)), lessons)
        // Idling advances Robolectric's clock: at 5,900 ms the status is still loading, and the
        // next 200 ms crosses the 6-second limit, turning it into an error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_900))
        assertEquals(EndstateStatus.LoadingStatus, viewModel.endstateState.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(EndstateStatus.ErrorStatus, viewModel.endstateState.value)
    }

    /**
     * The same lesson finished again after its end state closed (its view model cleared, which
     * resets the shared provider): the provider queries the second finish too, so the next end
     * state gets pages instead of a status left empty (the spinner, then the error).
     */
    @Test
    fun theSameLessonFinishedAgainIsQueriedAgain() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        stub.server.state().complete(stub.server.state().currentUser(), "knights-and-knaves")
        val storage = StorageModule()
        val userStore = storage.userStore(app)
        val client = NetworkClient(app, OkHttpClient())
        val db = DatabaseModule().brDatabase(app)
        val appStore = storage.appStore(app)
        val monitor = NetworkStateMonitor(app)
        val lessons = LessonModule().let { it.lessonProvider(app, ScreenManager(), it.webViewManager(app, appStore, userStore, monitor), db) }
        val provider = EndstateProvider(ContentApi(client, userStore), userStore).apply { userApi = UserApi(client, userStore) }
        val args = SavedStateHandle(mapOf("courseSlug" to "logic-deduction", "chapterSlug" to "truth-tellers", "lessonSlug" to "knights-and-knaves"))
        // Two rounds with the same lesson and one provider. Each round sets the targets again and
        // builds a new view model. The second round passes only if the reset left the provider
        // able to query a repeat finish.
        repeat(2) { finish ->
            provider.targets.value = EndstateProvider.EndstateTargets(Exercise("logic-deduction", "truth-tellers", "knights-and-knaves"), null)
            val viewModel = EndstateViewModel(args, app, CourseApi(client, db), db, appStore, userStore, provider,
                SubscriptionModule().subscriptionManagerImpl(app, userStore, monitor, PaymentApi(client)), lessons)
            // withTimeoutOrNull gives null rather than throwing, so a failure names the finish
            // that never became ready.
            val status = runBlocking { withTimeoutOrNull(20_000) { provider.status.first { it is EndstateStatus.ReadyStatus } } }
            assertTrue("finish ${finish + 1}", status is EndstateStatus.ReadyStatus)
            // Clearing the store calls the view model's onCleared, which is the close that resets
            // the shared provider.
            ViewModelStore().apply { put("endstate", viewModel) }.clear()
        }
    }

    /**
     * Merged semantics collect child texts into their clickable parent, so a button's label is
     * read once.
     */
    private fun texts(activity: ComponentActivity): List<String> {
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }
    }
}
