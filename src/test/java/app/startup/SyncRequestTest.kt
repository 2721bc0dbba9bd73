/*
 * Seeds a Room database with one course, one learning path and one chapter, runs
 * SyncRequest.dropAllData inside a transaction, and checks what survives. The course and the path
 * stay with their progress zeroed, and the course's chapters are gone.
 */
package app.startup

import android.app.Application
import androidx.room.withTransaction
import androidx.test.core.app.ApplicationProvider
import app.content.Chapter
import app.content.Course
import app.content.LearningPath
import config.DatabaseModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncRequestTest {
    @Test
    fun dropAllDataResetsTheCachedProgress() = runBlocking {
        // The database is built by the same module the app uses and is closed at the end, so no
        // connection outlives the test.
        val db = DatabaseModule().brDatabase(ApplicationProvider.getApplicationContext())
        db.courseDao().insertCourse(Course("logic", "Logic", null, null, null, 3, 3, null, null, 40, false, false, true, null))
        db.learningPathDao().upsertLearningPath(LearningPath("math", "1", "Math", "Math", "", 0, "", "", null, LearningPath.UserData(2, 50, "logic", true)))
        db.chapterDao().saveChapterEntity(Chapter("truth", "logic", 0, "Truth", 1, false, null, Chapter.UserData(false, 0)))

        // As SessionManager.logout runs it: in one transaction.
        db.withTransaction { SyncRequest.dropAllData(db) }

        // The courses and paths stay, their progress reset (CourseDaoImpl.clearCourses, LearningPathDaoImpl.clearLearningPathData).
        assertEquals(0, db.courseDao().getCourse("logic")?.percentComplete)
        // The path row survives, but its user data becomes zero counts, no course id and false.
        assertEquals(LearningPath.UserData(0, 0, null, false), db.learningPathDao().observeLearningPath("math").first()?.userData)
        // An empty list, not null, shows that the chapter rows were deleted.
        assertEquals(emptyList<Chapter>(), db.chapterDao().forCourse("logic").first())
        db.close()
    }
}
