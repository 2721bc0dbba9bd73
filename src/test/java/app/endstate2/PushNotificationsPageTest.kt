package app.endstate2

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.TextLayoutResult
import app.theme.TypographyDefaults
import org.jalmeza.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The push page's headline is in the header style, as the first commit's EndstateHeader draws it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationsPageTest {
    @Test
    fun theHeadlineIsInTheHeaderStyle() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PushNotificationsPage({}, {}, {}) }
        shadowOf(Looper.getMainLooper()).idle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val headline = activity.getString(R.string.push_hero_headline)
        val node = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .single { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == headline } }
        val style = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single().layoutInput.style
        val header = TypographyDefaults.textStyles.headerLarge
        assertEquals(header.fontSize to header.fontWeight, style.fontSize to style.fontWeight)
    }
}
