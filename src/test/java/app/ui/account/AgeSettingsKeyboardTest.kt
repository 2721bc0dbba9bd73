package app.ui.account

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.components.TextFieldState
import java.time.Duration
import loading.LoadingState
import org.jalmeza.android.FromStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** With the keyboard shown, the age page's Save stands above it, as the first commit pads the page by the keyboard and the navigation bar (app/ui/account/SettingsPageComposables.kt:106-108). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp-mdpi")
class AgeSettingsKeyboardTest {
    @Test
    fun saveStaysAboveTheKeyboard() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val data = AgeSettingsViewModel.AgeData(TextFieldState(text = "36"), canUpdateAge = true)
        activity.setContent { AgeSettingsForm(data, LoadingState.Idle) {} }
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // A phone's insets (px) as the window hands them to the page: a 24 status bar, a 48 navigation bar, a 300 keyboard.
        ViewCompat.dispatchApplyWindowInsets(
            (content.getChildAt(0) as ViewGroup).getChildAt(0),
            WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48))
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300))
                .setVisible(WindowInsetsCompat.Type.ime(), true)
                .build(),
        )
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val save = FromStart.clickable(content, activity.getString(app.R.string.save_button))!!.boundsInRoot
        assertTrue("Save at $save, the keyboard from ${content.height - 300}", save.bottom <= content.height - 300)
    }
}
