package comparators

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChainComparatorTest {
    @Test
    fun firstDifferingGetterDecidesAndLaterGettersBreakTies() {
        val byName: (Any?) -> Any? = { (it as Pair<*, *>).first }
        val byAge: (Any?) -> Any? = { (it as Pair<*, *>).second }
        val comparator = ChainComparator(arrayOf(byName, byAge))
        val people = listOf("b" to 1, "a" to 9, "b" to 0, "a" to 2)
        assertEquals(listOf("a" to 2, "a" to 9, "b" to 0, "b" to 1), people.sortedWith(comparator))
    }
}
