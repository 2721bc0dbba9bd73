package app.ui.extensions

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StateFlowUtilsTest {
    @Test
    fun blockingStateStartsFromFirstEmissionAndFollowsLaterOnes() {
        val source = MutableStateFlow("loading")
        val state = object : ViewModel() {}.blockingState(source)
        assertEquals("loading", state.value)

        source.value = "loaded"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("loaded", state.value)
    }
}
