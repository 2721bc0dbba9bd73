package app.nux

import androidx.test.core.app.ApplicationProvider
import app.store.UserStore
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.ui.common.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Onboarding from the start at the recommended-paths stage with the server out of reach: the
 * stage's loading message shows while the recommendations are awaited, and the failed fetch shows
 * in the snackbar (NuxViewModel's errorState through NuxErrorSnackbarEffect).
 */
@RunWith(RobolectricTestRunner::class)
class NuxFetchErrorFromStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @Test
    fun anUnreachableServerShowsTheLoadingMessageAndTheError() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, ServerSocket(0).use { it.localPort })
        FromStart.signIn(app, "u-ada", "ada@example.com")
        runBlocking { app.userStore.updateData { it.copy(nux = UserStore.NuxState(LessonStep.RecommendedLearningPaths)) } }
        FromStart.reportWifi(app)
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView

        val waiting = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Finding learning path recommendations based on your responses…" in it } }
        assertNotNull(FromStart.texts(root).toString(), waiting)
        val error = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Signup terms" in it } }
        assertNotNull(FromStart.texts(root).toString(), error)
    }
}
