/*
 * Enrolls in a learning path through NuxApi against the StubServerRule's server and reads the
 * result back from that server's state. It then checks that an unknown slug comes back as an
 * ApiException that carries the server's message.
 */
package api

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.learn.model.EnrollInLearningPathInput
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.jalmeza.android.network.exceptions.ApiException
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The onboarding's path enrollment: saved on the server, and an unknown path refused with the server's message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NuxApiTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * A getter, so each use builds a fresh NuxApi and NetworkClient over a plain OkHttpClient.
     */
    private val api get() = NuxApi(NetworkClient(ApplicationProvider.getApplicationContext(), OkHttpClient()))

    @Test
    fun enrollingInAPathIsSavedOnTheServerAndAnUnknownPathFails() = runBlocking {
        // getOrThrow fails the test if the call returned a failure.
        api.enrollInLearningPath(EnrollInLearningPathInput("data-analysis", 1, true)).getOrThrow()
        // The server's state maps the path's slug to the number sent, here 1.
        assertEquals(1, stub.server.state().currentUser().enrolledPaths()["data-analysis"])

        val failure = api.enrollInLearningPath(EnrollInLearningPathInput("no-such-path", 1, true)).exceptionOrNull()
        // The cast fails the test if the call succeeded or failed with another exception type.
        assertEquals("Learning path \"no-such-path\" not found.", (failure as ApiException).errorMsg)
    }
}
