package app.level.details

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.content.Chapter
import app.theme.PaletteColor
import config.DatabaseModule
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The level details sheet's state: the stored level (chapter) its arguments name and its description bullets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LevelDetailsViewModelTest {
    @Test
    fun theSheetReadsTheNamedLevelAndKeepsOnlyItsGivenBullets() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val db = DatabaseModule().brDatabase(app)
        runBlocking {
            db.chapterDao().saveChapterEntity(
                Chapter("truth-tellers", "logic-deduction", 0, "Truth-tellers and liars", 1, false,
                    Chapter.Descriptions(null, "Who is lying?"), Chapter.UserData(isLocked = false, percentComplete = 0)),
            )
        }
        val viewModel = LevelDetailsViewModel(
            db,
            SavedStateHandle(mapOf("courseSlug" to "logic-deduction", "levelSlug" to "truth-tellers", "colorPalette" to PaletteColor.BLUE)),
        )
        // The states start with their first subscriber, as the sheet's collectAsState does.
        val watcher = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.descriptions.collect {} }
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.descriptions.value.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        watcher.cancel()

        assertEquals("Truth-tellers and liars", viewModel.level.value?.name)
        assertEquals(listOf("Who is lying?"), viewModel.descriptions.value)
        db.close()
    }
}
