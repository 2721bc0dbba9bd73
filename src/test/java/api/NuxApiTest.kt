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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The onboarding's server operations: suggested content read through the query's adapters, answers and enrollment saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NuxApiTest {
    @get:Rule
    val stub = StubServerRule()

    private val api get() = NuxApi(NetworkClient(ApplicationProvider.getApplicationContext(), OkHttpClient()))

    @Test
    fun recommendationsAreTheServersSuggestedPathsAndElectives() = runBlocking {
        val recommendations = api.fetchRecommendations().getOrThrow()
        assertEquals(listOf("math-foundations", "data-analysis"), recommendations.learningPaths.map { it.slug })
        assertEquals("Foundational Math", recommendations.learningPaths.first().title)
        assertTrue(recommendations.electives.isNotEmpty())
    }

    @Test
    fun enrollingInAPathIsSavedOnTheServerAndAnUnknownPathFails() = runBlocking {
        api.enrollInLearningPath(EnrollInLearningPathInput("data-analysis", 1, true)).getOrThrow()
        assertEquals(1, stub.server.state().currentUser().enrolledPaths()["data-analysis"])

        val failure = api.enrollInLearningPath(EnrollInLearningPathInput("no-such-path", 1, true)).exceptionOrNull()
        assertEquals("Learning path \"no-such-path\" not found.", (failure as ApiException).errorMsg)
    }

    @Test
    fun answersAreSavedOnTheServer() = runBlocking {
        assertTrue(api.saveAnswers(mapOf("goal" to "career")).getOrThrow())
        assertEquals("[[{questionSlug=goal, answerSlug=career}]]", stub.server.state().currentUser().nuxAnswers().toString())
    }
}
