package ui.paywall

import app.course.NumCoursesCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PaywallCourseCountTest {
    /** The number of courses the paywall says premium unlocks: a stored count past 50 is rounded down to tens. */
    @Test
    fun aCountPastFiftyIsRoundedDownToTens() = runBlocking {
        assertEquals(120, flow<Any?> { NumCoursesCollector<Int>(this).emit(128) }.first())
    }
}
