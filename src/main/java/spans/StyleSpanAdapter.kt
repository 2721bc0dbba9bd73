/*
 * Maps a StyleSpan's style to one fontStyle Annotation spanning the given range, and yields an
 * empty list for any style other than the four Typeface constants.
 */
package spans

import android.graphics.Typeface
import android.text.Annotation
import android.text.style.StyleSpan

/**
 * The [SpanAdapter] for [StyleSpan] instances.
 */
object StyleSpanAdapter: AbstractSpanAdapter<StyleSpan>(StyleSpan::class) {
    override fun adaptSpan(
            span: StyleSpan,
            startIndex: Int,
            endIndex: Int
    ): List<SpanAdapter.PositionedAnnotation> = when (span.style) {
        // Plain style still produces an annotation, with value normal, rather than an empty list.
        Typeface.NORMAL -> listOf("normal")
        Typeface.BOLD -> listOf("bold")
        Typeface.ITALIC -> listOf("italic")
        // Bold-italic becomes one annotation whose value joins both styles with a comma, not two
        // annotations.
        Typeface.BOLD_ITALIC -> listOf("bold,italic")
        else -> listOf()
    }.map { Annotation("fontStyle", it) }.map { annotation ->
        SpanAdapter.PositionedAnnotation(
                annotation = annotation,
                startIndex = startIndex,
                endIndex = endIndex)
    }
}
