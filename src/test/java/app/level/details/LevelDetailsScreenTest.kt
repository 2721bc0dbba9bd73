/*
 * Saves one chapter into the app's Room database and composes LevelDetailsScreen in a bare
 * activity, with a LevelDetailsViewModel reading that database. It then polls the Compose
 * semantics tree until the chapter's name and its description both appear. The argument slugs
 * equal the saved chapter's slugs, so the sheet opens on that chapter.
 */
package app.level.details

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import android.view.ViewGroup
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.content.Chapter
import app.navigation.NavigatorImpl
import app.theme.PaletteColor
import config.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The level details sheet opens on the stored chapter its arguments name, with its description.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LevelDetailsScreenTest {
    @Test
    fun theSheetShowsTheLevelItsArgumentsName() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val db = DatabaseModule().brDatabase(app)
        runBlocking {
            // The chapter is saved unlocked, with the two texts the sheet must show: its name and
            // its description.
            db.chapterDao().saveChapterEntity(
                Chapter("truth-tellers", "logic-deduction", 0, "Truth-tellers and liars", 1, false,
                    Chapter.Descriptions("Who is lying?", null), Chapter.UserData(isLocked = false, percentComplete = 0)),
            )
        }
        // courseSlug and levelSlug match the chapter saved above; the palette is carried through
        // as an enum value.
        val args = SavedStateHandle(mapOf("courseSlug" to "logic-deduction", "levelSlug" to "truth-tellers", "colorPalette" to PaletteColor.BLUE))
        val viewModel = LevelDetailsViewModel(db, args)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LevelDetailsScreen(NavigatorImpl(rememberNavController()), viewModel) }
        // The chapter comes from Room's query thread: wait for it (up to 20 s), not a fixed second.
        val end = System.currentTimeMillis() + 20_000
        var shown: List<String>
        do {
            // Idling runs whatever the main thread has been posted, and the short sleep gives
            // Room's thread time to deliver the chapter.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
            // The content view's first child is the Compose host, and its first child is the root
            // that exposes the semantics owner.
            val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            // With merging off, each node's own Text strings are read; nodes without text add
            // nothing.
            shown = (content.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        } while (!("Truth-tellers and liars" in shown && "Who is lying?" in shown) && System.currentTimeMillis() < end)
        // If the assert fails, its message lists every text that was seen.
        assertTrue(shown.toString(), "Truth-tellers and liars" in shown && "Who is lying?" in shown)
        db.close()
    }
}
