/*
 * Checks that ReasonSelectAction writes the reason's id into the selection state before it reports
 * the reason, and that ItemKeyLookup keys a reason by its id.
 */
package app.cancel

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test

class ReasonSelectActionTest {
    @Test
    fun pickingAReasonSelectsItsIdBeforeReportingIt() {
        val selected = mutableStateOf("")
        val reason = Reason("too_expensive", "Too expensive")
        var seenSelection: String? = null
        var reported: Reason? = null

        // The callback records the selection it sees at call time, so it catches a write that
        // comes after the report.
        ReasonSelectAction(selected, reason) { reported = it; seenSelection = selected.value }()

        assertEquals(reason, reported)
        assertEquals("too_expensive", seenSelection)
        assertEquals("too_expensive", ItemKeyLookup(listOf(reason), ReasonIdProperty.ID_PROPERTY)(0))
    }
}
