package app.prompt

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.test.core.app.ApplicationProvider
import app.message.provider.PushOptInIamProvider
import app.message.provider.RemoteIamProvider
import app.network.api.RuxApi
import app.network.cache.HttpResponseCache
import app.nux.LessonStep
import app.state.IcpBannerState
import app.store.UserStore
import config.DataStoreSerializer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.data.stores.AppStore
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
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

    @Test
    fun fetchQueuesTheMessageTheServerServes() = runBlocking {
        stub.server.state().serveInAppMessage("Keep your streak", "Practice now", "https://learnapp.example/home", "streak_nudge", "b")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val client = OkHttpClient()
        val userStore = DataStoreFactory.create(DataStoreSerializer(UserStore.serializer(), "UserStore", UserStore())) { app.dataStoreFile("iam-user.json") }
        val appStore = DataStoreFactory.create(DataStoreSerializer(AppStore.serializer(), "AppStore", AppStore())) { app.dataStoreFile("iam-app.json") }
        userStore.updateData { it.copy(nux = UserStore.NuxState.defaultForComplete()) }
        val manager = IamManager(
            PushOptInIamProvider(app, IcpBannerState(app, appStore)),
            RemoteIamProvider(HttpResponseCache(app, client), RuxApi(NetworkClient(app, client))),
            userStore,
        )

        IamManager.fetchIam(manager)

        val prompt = manager.iams.first() as Prompt.Remote
        assertEquals("Keep your streak", prompt.title)
        assertEquals("Practice now", prompt.ctaLabel)
        assertEquals("streak_nudge", prompt.type)
    }
}
