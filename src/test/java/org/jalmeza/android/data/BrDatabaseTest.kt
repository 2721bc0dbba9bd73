/*
 * Opens the app's database through DatabaseModule on the Robolectric application and writes one
 * recommendation twice, the second time with only courseName changed. Reading back a single row
 * holding the second version shows the second insert replaced the first rather than adding a row.
 */
package org.jalmeza.android.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.content.CourseRecommendation
import app.lesson.state.Exercise
import app.theme.PaletteColor
import config.DatabaseModule
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrDatabaseTest {
    @Test
    fun recommendationWrittenThroughTheDaoReadsBack() = runBlocking {
        val db = DatabaseModule().brDatabase(ApplicationProvider.getApplicationContext())
        val rec = CourseRecommendation(
            Exercise.ContentType.Practice, "fractions-1", "fractions", "Fractions", 2, "parts",
            null, PaletteColor.TEAL, null, false, true, true, "5 min", "next", LocalDate.of(2024, 3, 1),
        )
        db.recommendationDao().insert(rec)
        db.recommendationDao().insert(rec.copy(courseName = "Fractions II"))
        // first() takes the flow's current emission, so the check sees what is stored after both
        // inserts.
        assertEquals(listOf(rec.copy(courseName = "Fractions II")), db.recommendationDao().observeRecommendations().first())
        db.close()
    }
}
