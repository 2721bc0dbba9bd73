/*
 * Renders CourseCard alone in a plain activity and checks it through Compose semantics and drawn
 * pixels. Each test builds the activity, sets the card as its content, idles the main looper so
 * composition and layout finish, then reads the tree behind the content view. The first test
 * checks the card's texts and their order. The second draws the window into a bitmap and compares
 * two points on the progress bar.
 */
package app.course.ui

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.content.Course
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseCardTest {
    /**
     * Only the flags the tests vary are parameters. The other positional values stay fixed, so the
     * two cards differ only in these flags and the progress set later through copy.
     */
    private fun course(isNew: Boolean, retiringOn: LocalDate?) = Course(
        "logic-deduction", "Logic", null, null, null, 3, 0, null, null, 40, false, isNew, false, retiringOn,
    )

    /** The directory's card names the course, and its pill says retiring before new. */
    @Test
    fun aRetiringCourseShowsRetiringRatherThanNew() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { CourseCard(course(isNew = true, retiringOn = LocalDate.of(2027, 1, 1)), Modifier, {}) }
        // Runs the posted composition and layout work; without it the semantics tree can still be
        // empty.
        shadowOf(Looper.getMainLooper()).idle()

        // The content frame's first child is the ComposeView, whose first child is the view that
        // owns the semantics tree.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // Unmerged, each Text node is listed on its own in tree order, so the card's name comes
        // before its pill. The exact-list check also fails if a "NEW" pill shows beside
        // "RETIRING".
        val texts = (content.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        assertEquals(listOf("Logic", "RETIRING"), texts)
    }

    /** A course half done shows it: its bar's done half stands apart from the half still to do (drawn as a device draws it). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCourseHalfDoneShowsItsProgressOnTheBar() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { CourseCard(course(isNew = false, retiringOn = null).copy(percentComplete = 50), Modifier, {}) }
        shadowOf(Looper.getMainLooper()).idle()

        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val bar = (content.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .single { it.config.contains(SemanticsProperties.ProgressBarRangeInfo) }.boundsInWindow
        val root = activity.window.decorView
        // NATIVE graphics mode makes this a real rasterised drawing, so sampled pixels hold the
        // colours a device would show.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val y = bar.center.y.toInt()
        // Samples the bar's vertical middle at 20% and 80% of its width. For a bar spanning x =
        // 100..300, that is x = 140, in the done half, and x = 260, in the half still to do.
        val donePixel = picture.getPixel((bar.left + bar.width * 0.2f).toInt(), y)
        val toDoPixel = picture.getPixel((bar.left + bar.width * 0.8f).toInt(), y)
        val done = Color(donePixel)
        val toDo = Color(toDoPixel)
        // Ratio of the lighter luminance plus 0.05 to the darker plus 0.05. Identical colours give
        // 1.0 and fail; black against white gives 21.
        val contrast = (maxOf(done.luminance(), toDo.luminance()) + 0.05f) / (minOf(done.luminance(), toDo.luminance()) + 0.05f)
        assertTrue("done ${Integer.toHexString(donePixel)} against to do ${Integer.toHexString(toDoPixel)}: contrast $contrast", contrast >= 1.5f)
    }
}
