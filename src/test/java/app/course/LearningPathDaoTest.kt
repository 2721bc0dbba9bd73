package app.course

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.network.api.ApiRepository
import app.network.api.CourseApi
import config.DatabaseModule
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The course directory's query: each served learning path with its levels and the courses placed in them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LearningPathDaoTest {
    @get:Rule
    val stub = StubServerRule()

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun theDirectoryQueryGivesEachPathsLevelsWithTheirCourses() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val db = DatabaseModule().brDatabase(app)
        val network = NetworkClient(app, OkHttpClient())
        ApiRepository(network, db).fetchLearningPaths().getOrThrow()
        // Opening the last course of a path stores its place in the path (level 2, no next level).
        CourseApi(network, db).queryMiveRo("algebra-fundamentals").getOrThrow()

        val paths = db.learningPathDao().learningPaths().flatMapLatest { it }.first { it.isNotEmpty() }

        // The seed's paths, in their order, each level with its courses in order, the first level kept.
        assertEquals(listOf("math-foundations", "data-analysis"), paths.map { it.content.slug })
        assertEquals(
            listOf(listOf(listOf("logic-deduction"), listOf("algebra-fundamentals")), listOf(listOf("intro-probability"))),
            paths.map { p -> p.units.map { unit -> unit.items.map { it.slug } } },
        )
        db.close()
    }
}
