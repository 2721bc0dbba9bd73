package app.endstate2

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.button.ButtonStyle
import app.theme.PaletteColor
import app.theme.TypographyDefaults
import org.jalmeza.android.FromStart
import org.jalmeza.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The end-state pages' texts and buttons are in the styles the first commit's bodies of the same pages draw them in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EndstatePagesTest {
    /** The layout style of [text] on [page]. */
    private fun styleOf(text: Int, page: @Composable () -> Unit): TextStyle {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { page() }
        shadowOf(Looper.getMainLooper()).idle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val string = activity.getString(text)
        val node = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .single { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == string } }
        return mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single().layoutInput.style
    }

    private fun textBounds(root: android.view.View, text: Int) =
        FromStart.nodes(root, merged = false).single { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == root.context.getString(text) } }.boundsInWindow

    /** The push page's headline is in the header style, as the first commit's EndstateHeader draws it. */
    @Test
    fun thePushHeadlineIsInTheHeaderStyle() {
        val style = styleOf(R.string.push_hero_headline) { PushNotificationsPage({}, {}, {}) }
        val header = TypographyDefaults.textStyles.headerLarge
        assertEquals(header.fontSize to header.fontWeight, style.fontSize to style.fontWeight)
    }

    /** The streak-freeze page's message is dimmed in the compact body style, as the first commit's showTitleWithSubtitle draws it. */
    @Test
    fun theFreezeMessageIsDimmedInTheCompactBodyStyle() {
        val style = styleOf(R.string.freeze_streak_prompt_message) { InfoEndstatePage({}, {}) }
        assertEquals(TypographyDefaults.textStyles.bodySmall.fontSize to 0.6f, style.fontSize to style.color.alpha)
    }

    /** The freeze page's Got it is filled in the primary button style, as the end state's other actions. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFreezePagesGotItTakesThePrimaryButtonFill() {
        var primary = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MaterialTheme(colorScheme = lightColorScheme()) {
                primary = ButtonStyle.Primary.backgroundColor(true).toArgb()
                InfoEndstatePage(onViewed = {}, onContinue = {})
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val button = FromStart.clickable(root, "Got it")!!
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val b = button.boundsInWindow
        assertEquals(primary, bitmap.getPixel((b.left + 8 * root.resources.displayMetrics.density).toInt(), b.center.y.toInt()))
    }

    /** The freeze page's Got it spans the page, as the first commit's EndstateContent sizes its buttons by the page's contentModifier. */
    @Test
    fun theFreezePagesGotItSpansThePage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { InfoEndstatePage(onViewed = {}, onContinue = {}) }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val b = FromStart.clickable(root, "Got it")!!.boundsInWindow
        assertEquals(root.width - 48 * root.resources.displayMetrics.density, b.width)
        // 24 dp under the message (EndstateMessageContent.kt:25), and EndstateContent's own 8 above its button.
        assertEquals(32 * root.resources.displayMetrics.density, b.top - textBounds(root, R.string.freeze_streak_prompt_message).bottom, 1f)
        // At the page's foot (EndstateMessageContent.kt:22-23): the page's 24 and EndstateContent's 8 under it.
        val content = activity.findViewById<android.view.View>(android.R.id.content)!!
        val foot = IntArray(2).also { content.getLocationInWindow(it) }[1] + content.height
        assertEquals(foot - 32 * root.resources.displayMetrics.density, b.bottom, 1f)
    }

    /** The push page's Continue and Skip (continue_button and skip_button) span the page, as the first commit's push page hands both to EndstateContent (EndstatePageContent2.kt:50-70). */
    @Test
    fun thePushPagesButtonsSpanThePage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PushNotificationsPage({}, {}, {}) }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val widths = listOf(R.string.continue_button, R.string.skip_button).map { FromStart.clickable(root, activity.getString(it))!!.boundsInWindow.width }
        assertEquals(List(2) { root.width - 48 * root.resources.displayMetrics.density }, widths)
        // 32 dp under the header (EndstatePageContent2.kt:31), and EndstateContent's own 8 above its buttons.
        val top = listOf(R.string.continue_button, R.string.skip_button).minOf { FromStart.clickable(root, activity.getString(it))!!.boundsInWindow.top }
        assertEquals(40 * root.resources.displayMetrics.density, top - textBounds(root, R.string.push_hero_explanation).bottom, 1f)
    }

    /** The chapter page's Continue spans the page, as the first commit's chapter page hands it to the end state's footer (EndstateButtonPage.kt:71-75). */
    @Test
    fun theChapterPagesContinueSpansThePage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ChapterCelebrationPage("Course", 1, 3, true, PaletteColor.entries.first(), false, false, false, {}, {}) }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val b = FromStart.clickable(root, activity.getString(R.string.btn_continue))!!.boundsInWindow
        assertEquals(root.width - 48 * root.resources.displayMetrics.density, b.width)
    }

    /** The chapter page's message is centred, as the first commit's chapter message (CourseCompleteScreens.kt:227-230,254-257) centres its texts. */
    @Test
    fun theChapterPagesMessageIsCentred() {
        val style = styleOf(R.string.endstate_chapter_finished) { ChapterCelebrationPage("Course", 1, 3, true, PaletteColor.entries.first(), false, false, false, {}, {}) }
        assertEquals(TextAlign.Center, style.textAlign)
    }
}
