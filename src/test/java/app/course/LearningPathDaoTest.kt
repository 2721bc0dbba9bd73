package app.course

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.network.api.ApiRepository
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
        ApiRepository(NetworkClient(app, OkHttpClient()), db).fetchLearningPaths().getOrThrow()

        val paths = db.learningPathDao().learningPaths().flatMapLatest { it }.first { it.isNotEmpty() }

        // The seed's paths, in their order, each level with its courses in order.
        assertEquals(listOf("math-foundations", "data-analysis"), paths.map { it.content.slug })
        assertEquals(
            listOf(listOf(listOf("logic-deduction"), listOf("algebra-fundamentals")), listOf(listOf("intro-probability"))),
            paths.map { p -> p.units.map { unit -> unit.items.map { it.slug } } },
        )
        db.close()
    }
}
