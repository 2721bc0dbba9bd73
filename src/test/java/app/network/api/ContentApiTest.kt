/*
 * Marks a lesson and its practice complete on the server, then queries the end state for the
 * lesson alone, the practice alone and both together. The combined completion xp must equal the
 * sum of the other two.
 */
package app.network.api

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.lesson.state.Exercise
import config.StorageModule
import endstate2.XpReward
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentApiTest {
    @get:Rule
    val stub = StubServerRule()

    /** A lesson finished with its practice set asks the server once (the combined query): the xp of both. */
    @Test
    fun lessonAndPracticeTogetherGetTheirCombinedXp() {
        val state = stub.server.state()
        val user = state.currentUser()
        // complete returns a Boolean; both calls must succeed before the queries mean anything.
        assertTrue(state.complete(user, "knights-and-knaves") && state.complete(user, "knights-practice"))
        val lesson = Exercise("logic-deduction", "truth-tellers", "knights-and-knaves")
        val practice = Exercise("logic-deduction", "truth-tellers", "knights-practice", Exercise.ContentType.Practice)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val api = ContentApi(NetworkClient(app, OkHttpClient()), StorageModule().userStore(app))

        // The cast fails if the reward is not Earned, and !! fails if the query result or
        // completionXp is null.
        fun xp(lesson: Exercise?, practice: Exercise?) =
            (runBlocking { api.queryEndstate(lesson, practice).getOrThrow() }!!.xp as XpReward.Earned).completionXp!!

        // Runs three server queries: the two single ones and then the combined one.
        assertEquals(xp(lesson, null) + xp(null, practice), xp(lesson, practice))
    }
}
