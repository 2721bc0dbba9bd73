package spans

import android.app.Application
import android.graphics.Typeface
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StyleSpanAdapterTest {
    @Test
    fun boldItalicBecomesOneFontStyleAnnotationAtTheSpanRange() {
        val adapted = StyleSpanAdapter.adapt2(StyleSpan(Typeface.BOLD_ITALIC), 2, 7).single()
        assertEquals("fontStyle", adapted.annotation.key)
        assertEquals("bold,italic", adapted.annotation.value)
        assertEquals(2 to 7, adapted.startIndex to adapted.endIndex)
    }

    @Test
    fun subclassOfTheSpanClassIsNotAdapted() {
        val subclassSpan = object : StyleSpan(Typeface.BOLD) {}
        assertTrue(StyleSpanAdapter.adapt2(subclassSpan, 0, 1).isEmpty())
    }
}
