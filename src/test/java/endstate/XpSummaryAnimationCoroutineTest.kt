package endstate

import androidx.compose.runtime.mutableStateOf
import endstate2.XpDetail
import endstate2.XpReward
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class XpSummaryAnimationCoroutineTest {
    @Test
    fun skippedSummaryShowsTheLastBonusAtOnce() = runBlocking {
        val bonus = arrayListOf(XpDetail("Streak", 5, 15), XpDetail("Perfect", 10, 25))
        val state = mutableStateOf<XpDetail?>(null)
        XpSummaryAnimationCoroutine(XpReward.Earned(10, bonus), true, state, "Lesson")(this)
        assertEquals(XpDetail("Perfect", 10, 25), state.value)
    }
}
