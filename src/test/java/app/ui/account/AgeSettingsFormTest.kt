package app.ui.account

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.TextLayoutResult
import app.theme.TypographyDefaults
import app.ui.components.TextFieldState
import loading.LoadingState
import org.jalmeza.android.FromStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * An age the server says may not be changed: the form keeps the first commit's hint box
 * (SettingsPageComposables.AlertBanner), whose text carries the contact link (ShowMessageAction).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgeSettingsFormTest {
    @Test
    fun aLockedAgeShowsTheHintWithItsContactLink() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val data = AgeSettingsViewModel.AgeData(TextFieldState(text = "15"), canUpdateAge = false)
        activity.setContent { AgeSettingsForm(data, LoadingState.Loaded<Unit, Nothing>(Unit)) {} }
        shadowOf(Looper.getMainLooper()).idle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val texts = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { n ->
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }
        }
        val link = activity.getString(app.R.string.age_settings_contact_link)
        assertTrue(texts.toString(), activity.getString(app.R.string.age_settings_locked_hint, link) in texts)
        // The link part of it is clickable.
        val hint = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }
            .first { it.text.contains(link) }
        assertTrue(hint.toString(), hint.getLinkAnnotations(0, hint.length).any { it.start == hint.text.indexOf(link) })
        // The hint is in the small body style (SettingsPageComposables.AlertBanner's bodySmall).
        val hintNode = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).single { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text.contains(link) } }
        val style = mutableListOf<TextLayoutResult>().also { hintNode.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single().layoutInput.style
        assertEquals(TypographyDefaults.textStyles.bodySmall.fontSize, style.fontSize)
        // Its text takes the colour for its tinted box (textColorOn(LocalContentColor.current, colorScheme.l), SettingsPageComposables.kt:174).
        assertEquals(lightColorScheme().onTertiaryContainer, style.color)
        // It stands in its box, 20 dp in from the box's edge (SettingsPageComposables.kt:146-150) inside the page's 24 dp.
        assertEquals(44 * activity.resources.displayMetrics.density, hintNode.boundsInRoot.left, 1f)
        // The box stands 24 dp under the field (SettingsPageComposables.kt:129), its text 16 dp in.
        val field = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).single { it.config.contains(SemanticsProperties.EditableText) }.boundsInRoot
        assertEquals(40 * activity.resources.displayMetrics.density, hintNode.boundsInRoot.top - field.bottom, 1f)
        // No save button for an age that may not be changed.
        assertTrue(texts.toString(), activity.getString(app.R.string.save_button) !in texts)
    }

    /** An age that may be changed: its Save sits at the foot of the page, as the first commit aligns it (app/ui/account/AlertBannerContent.kt:49-56); on a wide screen the field stands 600 dp wide in the page's middle, as the first commit caps and centres it (app/ui/account/SettingsPageComposables.kt:122-127). */
    @Test
    @Config(qualifiers = "w900dp-h800dp-mdpi")
    fun saveSitsAtThePagesFoot() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val data = AgeSettingsViewModel.AgeData(TextFieldState(text = "15"), canUpdateAge = true)
        activity.setContent { AgeSettingsForm(data, LoadingState.Loaded<Unit, Nothing>(Unit)) {} }
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val density = content.resources.displayMetrics.density
        val save = FromStart.clickable(content, activity.getString(app.R.string.save_button))!!.boundsInRoot
        // The button's 24 dp padding (and up to 4 dp of touch margin) lies below it.
        assertEquals(content.height - 24 * density, save.bottom, 4 * density)
        val field = FromStart.nodes(content, merged = true).single { it.config.contains(SemanticsProperties.EditableText) }.boundsInRoot
        assertEquals(600f, field.width, 1f)
        assertEquals(900f - field.right, field.left, 1f)
    }

    /** On a short window Save stays on the screen: the field and hint scroll above it (app/ui/account/AlertBannerContent.kt:33-40). */
    @Test
    @Config(qualifiers = "w640dp-h240dp-land")
    fun saveStaysOnAShortScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val data = AgeSettingsViewModel.AgeData(TextFieldState(text = "15"), canUpdateAge = true)
        activity.setContent { AgeSettingsForm(data, LoadingState.Loaded<Unit, Nothing>(Unit)) {} }
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val root = (content.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        assertTrue(root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).any { it.config.contains(SemanticsActions.ScrollBy) })
        val save = FromStart.clickable(content, activity.getString(app.R.string.save_button))!!.boundsInRoot
        assertTrue("Save at $save in a window ${content.height} px high", !save.isEmpty && save.bottom <= content.height)
    }

    /** While the age loads, its placeholder covers the field and the hint's box (app/ui/account/SettingsPageComposables.kt:125-129,146). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFieldIsCoveredWhileTheAgeLoads() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AgeSettingsForm(null, LoadingState.Loading) {} }
        shadowOf(Looper.getMainLooper()).idle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val field = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).single { it.config.contains(SemanticsProperties.EditableText) }.boundsInRoot
        val bitmap = Bitmap.createBitmap(root.view.width, root.view.height, Bitmap.Config.ARGB_8888).also { root.view.draw(Canvas(it)) }
        val y = field.center.y.toInt()
        val colors = (field.left.toInt() + 4 until field.right.toInt() - 4).map { bitmap.getPixel(it, y) }.toSet()
        assertEquals("colours across the loading field", 1, colors.size)
        val link = activity.getString(app.R.string.age_settings_contact_link)
        val hint = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).single { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text.contains(link) } }.boundsInRoot
        assertEquals("colours across the loading hint", 1, (hint.left.toInt() + 4 until hint.right.toInt() - 4).map { bitmap.getPixel(it, hint.center.y.toInt()) }.toSet().size)
    }
}
