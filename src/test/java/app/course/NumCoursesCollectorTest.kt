package app.course

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NumCoursesCollectorTest {
    @Test
    fun courseCountIsShownAsAtLeastFiftyRoundedDownToTens() = runBlocking {
        val shown = mutableListOf<Any?>()
        val collector = NumCoursesCollector<Int>(FlowCollector { shown.add(it) })
        listOf(0, 7, 63, 128).forEach { collector.emit(it) }
        assertEquals(listOf<Any?>(40, 50, 60, 120), shown)
    }
}
