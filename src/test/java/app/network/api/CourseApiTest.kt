package app.network.api

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import config.DatabaseModule
import kotlinx.coroutines.flow.first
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

/** A course landing fetched from the server is stored: the course, its chapters and its lessons, kept when the paths are fetched. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseApiTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun fetchedCourseLandingIsStored() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val db = DatabaseModule().brDatabase(app)
        val network = NetworkClient(app, OkHttpClient())
        val api = CourseApi(network, db)

        val landing = api.queryMiveRo("logic-deduction").getOrThrow()!!
        assertEquals("Logic", landing.courseBrief.title)
        // The learning paths fetched again (at each start and on the course directory) keep what the landing stored.
        ApiRepository(network, db).fetchLearningPaths().getOrThrow()

        val course = db.courseDao().observeCourse("logic-deduction").first()!!
        assertEquals("Logic", course.name)
        assertEquals(landing.gameboard.recommendedLessonSlug, course.recommendedLessonSlug)
        assertEquals(listOf("truth-tellers", "deduction"), db.chapterDao().forCourse("logic-deduction").first().map { it.slug })
        val lessons = db.contentPacketDao().observeByCourse("logic-deduction").first()
        assertEquals(listOf("knights-and-knaves", "logical-or", "grid-puzzles"), lessons.map { it.lessonSlug })
        assertTrue(lessons.first().practiceSlug == "knights-practice")
        // The learning path it was fetched in, and the course that follows it there.
        val path = db.learningPathDao().forCourse("logic-deduction", null).first()!!
        assertEquals("math-foundations", path.learningPath.slug)
        assertEquals(0, path.levelIndex)
        assertEquals("algebra-fundamentals", db.learningPathDao().levelForCourse("logic-deduction", "math-foundations").first()?.courseSlug)
        db.close()
    }
}
