/*
 * Renders renderStreakMessage for a 3-day streak and recomposes it 20 times by changing one of its
 * string arguments. After each pass it collects every text starting with "Streak message, day 3".
 * The test passes only if exactly one distinct such text was seen across all passes.
 */
package app.endstate2

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.lesson.state.Exercise
import app.state.Streak
import app.theme.PaletteColor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The streak page keeps the message it picked for a 3-day streak while it recomposes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreakMessageTest {
    @Test
    fun theRandomMessageStaysAcrossRecompositions() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Read inside setContent, so each increment invalidates the composition and the next idle
        // recomposes it.
        val pass = mutableIntStateOf(0)
        activity.setContent {
            // The fourth argument changes on every pass ("m1", "m2", …), which forces
            // renderStreakMessage itself to recompose rather than be skipped.
            renderStreakMessage(Streak(3, count = 1), Exercise.ContentType.Lesson, null, "m${pass.intValue}", PaletteColor.BLUE, null) {}
        }
        val seen = mutableSetOf<String>()
        // Twenty passes; a message that was picked again on each recomposition would be likely to
        // show at least two distinct texts in the set.
        repeat(20) {
            pass.intValue++
            shadowOf(Looper.getMainLooper()).idle()
            // The path is android.R.id.content, then the ComposeView set by setContent, then its
            // first child, which is the root that exposes the semantics tree.
            val content = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
            // Unmerged nodes, so each Text node's own strings are read rather than a parent's
            // merged list.
            seen += content.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
                .filter { it.startsWith("Streak message, day 3") }
        }
        // This also fails with 0 when no text matched the prefix; the set is printed as the
        // failure message.
        assertEquals(seen.toString(), 1, seen.size)
    }
}
