package app.course.ui

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.content.Course
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseCardTest {
    private fun course(isNew: Boolean, retiringOn: LocalDate?) = Course(
        "logic-deduction", "Logic", null, null, null, 3, 0, null, null, 40, false, isNew, false, retiringOn,
    )

    /** The directory's card names the course, and its pill says retiring before new. */
    @Test
    fun aRetiringCourseShowsRetiringRatherThanNew() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { CourseCard(course(isNew = true, retiringOn = LocalDate.of(2027, 1, 1)), Modifier, {}) }
        shadowOf(Looper.getMainLooper()).idle()

        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val texts = (content.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        assertEquals(listOf("Logic", "RETIRING"), texts)
    }
}
