/*
 * Draws one line of text on each draw pass, reading the color and the text afresh each time. It
 * measures per-character widths into a shared, growable buffer and reports the summed width and
 * the line height to onMeasured. It then draws the text end-aligned and vertically centred.
 */
package app.ui.components

import android.text.TextPaint
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.LayoutDirection

class TextDrawer(
    private val paint: TextPaint,
    private val color: ColorProducer,
    private val text: TextSource,
    private val onMeasured: (width: Float, height: Float) -> Unit,
    private val textSize: Float,
    private val layoutDirection: LayoutDirection,
    private val widthsHolder: MutableState<FloatArray>,
) : (DrawScope) -> Unit {
    
    override fun invoke(scope: DrawScope) {
        val argb = color().toArgb()
        paint.color = argb
        val textValue = text()
        // The buffer at least doubles when it grows: a 20-slot buffer becomes 40 for 25
        // characters, or 50 for 50.
        if (textValue.length > widthsHolder.value.size) {
            widthsHolder.value = FloatArray(maxOf(textValue.length, widthsHolder.value.size * 2))
        }
        paint.getTextWidths(textValue, 0, textValue.length, widthsHolder.value)
        
        val measuredWidths = widthsHolder.value
        val lastIndex = textValue.lastIndex
        var totalWidth = 0f
        // Only the first length slots are summed, since later slots may hold widths from longer
        // earlier text; empty text gives 0.
        if (measuredWidths.isNotEmpty() && lastIndex >= 0) {
            for (i in 0..lastIndex) {
                totalWidth += measuredWidths[i]
            }
        }
        
        val textHeight = textSize
        onMeasured(totalWidth, textHeight)
        
        // Text is aligned to the end: right edge in LTR, left edge in RTL.
        val startX = if (layoutDirection != LayoutDirection.Rtl) {
            scope.size.width - totalWidth
        } else {
            0f
        }
        // Centres the line box, then subtracts the negative ascent to reach the baseline: a height
        // of 100, a line of 40 and an ascent of -30 give 60.
        val startY = (scope.size.height - textHeight) / 2f - paint.ascent()
        
        scope.drawContext.canvas.nativeCanvas
            .drawText(textValue, 0, textValue.length, startX, startY, paint)
    }
}
