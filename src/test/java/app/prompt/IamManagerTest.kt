/*
 * Tests when IamManager fetches an in-app message. It builds the manager from a push opt-in
 * provider, a remote provider over an HTTP cache, and a user store backed by a file. At each step
 * the test edits the user store, calls fetchIam, and reads the first value of iams. The server
 * always offers the same message, so a null result comes from the manager's own gating.
 */
package app.prompt

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.test.core.app.ApplicationProvider
import app.message.provider.PushOptInIamProvider
import app.message.provider.RemoteIamProvider
import app.network.api.RuxApi
import app.network.cache.HttpResponseCache
import app.state.IcpBannerState
import app.store.UserStore
import config.DataStoreSerializer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.data.stores.AppStore
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IamManagerTest {
    @get:Rule
    val stub = StubServerRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This store is a field so that the test's updates and the manager read the same DataStore.
     */
    private val userStore = DataStoreFactory.create(DataStoreSerializer(UserStore.serializer(), "UserStore", UserStore())) { app.dataStoreFile("iam-user.json") }

    /**
     * The app store is built on each call. DataStore allows one active instance per file in a
     * process, so manager() is called once per test.
     */
    private fun manager(): IamManager {
        val client = OkHttpClient()
        val appStore = DataStoreFactory.create(DataStoreSerializer(AppStore.serializer(), "AppStore", AppStore())) { app.dataStoreFile("iam-app.json") }
        return IamManager(
            PushOptInIamProvider(app, IcpBannerState(app, appStore)),
            RemoteIamProvider(HttpResponseCache(app, client), RuxApi(NetworkClient(app, client))),
            userStore,
        )
    }

    /**
     * Nothing is fetched while the user has in-app messages off or the last screen was inside a
     * lesson (a course link of four segments), nor again within a minute of the last fetch.
     */
    @Test
    fun noFetchWhileMessagesAreOffInsideALessonOrWithinAMinute() = runBlocking {
        stub.server.state().serveInAppMessage("Keep your streak", "Practice now", "https://learnapp.example/home", "streak_nudge", "b")
        val manager = manager()
        // A completed NUX is set so that, from here on, only the messages flag and the last screen
        // URL change between fetches.
        userStore.updateData { it.copy(user = it.user.copy(iamsEnabled = false), nux = UserStore.NuxState.defaultForComplete()) }
        IamManager.fetchIam(manager)
        assertNull(manager.iams.first())

        // The path courses/logic/truth-tellers/knights has four segments, which counts as being
        // inside a lesson.
        userStore.updateData { it.copy(user = it.user.copy(iamsEnabled = true), lastScreenUrl = "https://learnapp.example/courses/logic/truth-tellers/knights") }
        IamManager.fetchIam(manager)
        assertNull(manager.iams.first())

        // on a course landing (two segments) the message is fetched; once shown, none is fetched within the minute
        userStore.updateData { it.copy(lastScreenUrl = "https://learnapp.example/courses/logic") }
        // The path courses/logic has two segments, so this fetch goes through and iams holds the
        // served message.
        IamManager.fetchIam(manager)
        val shown = manager.iams.first()
        assertNotNull(shown)
        manager.shownPrompts.record(shown!!)
        IamManager.fetchIam(manager)
        // After the record and a second fetch, iams reads null, so the earlier message does not
        // stay in the flow.
        assertNull(manager.iams.first())
    }
}
