package app.course

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.content.Course
import app.content.CourseToLearningPathLevel
import app.content.LearningPath
import app.content.LearningPathLevel
import app.theme.PaletteColor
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
class LearningPathDaoTest {
    @Test
    fun pathWithLevelAndCourseReadsBackAndDeletingThePathCascades() = runBlocking {
        val db = DatabaseModule().brDatabase(ApplicationProvider.getApplicationContext())
        val dao = db.learningPathDao()
        db.courseDao().insertCourse(Course("logic", "Logic", null, null, null, 3, 3, null, null, 0, false, false, false, null))
        val path = LearningPath("math", "1", "Math", "Math", "Foundations", 1, "i.png", "m.png", PaletteColor.BLUE,
            LearningPath.UserData(1, 0, "logic", false))
        dao.upsertLearningPath(path)
        dao.upsertLevel(LearningPathLevel(1, "math", "Level 1", "Start", LearningPathLevel.UserData(0)))
        val link = CourseToLearningPathLevel("math", 1, 0, "logic")
        dao.insertCourseLinks(listOf(link))

        assertEquals(listOf(path), dao.observeLearningPaths().first())
        assertEquals(link, dao.observeCourseLink("math", "logic").first())
        assertEquals(1, dao.updateLevel(1, "math", "Level 1", "Start", 40))
        assertEquals(40, dao.getLevelBySlug("math", 1)!!.userData.percentComplete)

        dao.clearLearningPathData()
        assertEquals(emptyList<LearningPathLevel>(), dao.observeLevels().first())
        assertEquals(emptyList<CourseToLearningPathLevel>(), dao.observeCourseLinks().first())
        db.close()
    }
}
