/*
 * Three Robolectric tests against the Room database that DatabaseModule builds; each test opens
 * its own instance and closes it at the end. The first writes a course, chapters and a content
 * packet through the DAOs and reads them back. It also checks update row counts and the lookup of
 * a packet by practice slug versus lesson slug. The second checks that the course count shown on
 * screen is rounded. The third checks the query that picks the next incomplete lesson.
 */
package app.course

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.content.Chapter
import app.content.ContentPacket
import app.content.Course
import app.lesson.state.Exercise
import config.DatabaseModule
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseDaoTest {
    @Test
    fun courseWithItsChaptersAndLessonsWrittenThroughTheDaosReadsBack() = runBlocking {
        val db = DatabaseModule().brDatabase(ApplicationProvider.getApplicationContext())
        val course = Course("fractions", "Fractions", "Parts of a whole", null, null, 12, 30, "halves",
            listOf(Course.Collaborator("Museum", "https://example.org/m.png", null)), 0, false, true, false,
            LocalDate.of(2030, 1, 1))
        db.courseDao().insertCourse(course)
        val parts = Chapter("parts", "fractions", 0, "Parts", 1, false, Chapter.Descriptions("Halves", null),
            Chapter.UserData(isLocked = false, percentComplete = 50))
        val sums = Chapter("sums", "fractions", 1, "Sums", 2, false, null, Chapter.UserData(true, 0))
        db.chapterDao().saveChapterEntity(sums)
        // sums is saved before parts, yet forCourse returns parts first, so the query does not
        // follow insertion order; parts carries 0 and sums carries 1 in the third field.
        db.chapterDao().saveChapterEntity(parts)

        assertEquals(course, db.courseDao().getCourse("fractions"))
        assertEquals(listOf(parts, sums), db.chapterDao().forCourse("fractions").first())

        // The update touches only the row it names and reports how many rows changed.
        assertEquals(1, db.chapterDao().saveChapter("sums", "fractions", 1, "Sums", 2, "Adding", null, false, false, 100))
        // No course "algebra" exists, so nothing changes and 0 comes back; the count below stays
        // 1, so the update adds no row.
        assertEquals(0, db.courseDao().updateCourse("algebra", "Algebra", "", "", "", 1, 1, null, 0, false, null, false, false))
        // The last two saved values, false and 100, come back as isLocked and percentComplete.
        assertEquals(Chapter.UserData(false, 100), db.chapterDao().levelFlow("fractions", "sums").first()!!.userData)
        assertEquals(1, db.courseDao().observeNumCourses().first())

        // A practice is looked up (and its status set) by its practice slug, a lesson by its lesson slug.
        val halves = ContentPacket("fractions", "parts", "halves", "halves-practice", "Halves", 0, false,
            ContentPacket.Status.NotStarted)
        db.contentPacketDao().upsertContentPackets(listOf(halves))
        // The status is set through the practice slug with ContentType.Practice, but the row is
        // read back below by Exercise's lesson slug "halves".
        db.contentPacketDao().updateStatus("halves-practice", "fractions", Exercise.ContentType.Practice,
            ContentPacket.Status.PracticeNotStarted)
        assertEquals(halves.copy(status = ContentPacket.Status.PracticeNotStarted),
            db.contentPacketDao().observeContentPacketByKey(Exercise("fractions", "parts", "halves")).first())
        db.close()
    }

    /** The course count the screens show: above 50 courses, the count rounded down to its tens. */
    @Test
    fun theShownCourseCountRoundsDownToTens() = runBlocking {
        val db = DatabaseModule().brDatabase(ApplicationProvider.getApplicationContext())
        repeat(63) { i ->
            db.courseDao().insertCourse(Course("course-$i", "Course $i", "", null, null, 1, 1, null, emptyList(), 0, false, true,
                false, LocalDate.of(2030, 1, 1)))
        }
        // 63 inserted courses are reported as 60.
        assertEquals(60, db.courseDao().observeDynamicNumCourses().first())
        db.close()
    }

    /** The lesson player preloads, and the endstate offers, the course's next lesson that is not complete. */
    @Test
    fun nextLessonIsTheFirstIncompleteOneAfterTheCurrent() = runBlocking {
        val db = DatabaseModule().brDatabase(ApplicationProvider.getApplicationContext())
        db.courseDao().insertCourse(Course("fractions", "Fractions", "", null, null, 3, 3, null, emptyList(), 0, false, true,
            false, LocalDate.of(2030, 1, 1)))
        // Index i gives the order 0, 1, 2, and only "halves", the first, is Complete.
        db.contentPacketDao().upsertContentPackets(listOf("halves", "thirds", "quarters").mapIndexed { i, slug ->
            ContentPacket("fractions", "parts", slug, null, slug, i, false,
                if (i == 0) ContentPacket.Status.Complete else ContentPacket.Status.NotStarted)
        })
        // With no current lesson, "halves" is skipped as complete, so "thirds" is the answer.
        assertEquals(Exercise("fractions", "parts", "thirds"), db.contentPacketDao().nextLesson(null, "fractions")?.toExercise())
        // After "thirds" the next incomplete lesson is "quarters".
        assertEquals("quarters", db.contentPacketDao().nextLesson("thirds", "fractions")?.lessonSlug)
        // "quarters" is the last lesson, so nothing follows it and the result is null.
        assertNull(db.contentPacketDao().nextLesson("quarters", "fractions"))
        db.close()
    }
}
