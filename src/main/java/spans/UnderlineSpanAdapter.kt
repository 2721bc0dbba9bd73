/*
 * Turns each UnderlineSpan into one fontStyle annotation with value underline over the same range,
 * using the same key as StyleSpanAdapter.
 */
package spans

import android.text.Annotation
import android.text.style.UnderlineSpan

object UnderlineSpanAdapter: AbstractSpanAdapter<UnderlineSpan>(UnderlineSpan::class) {
    override fun adaptSpan(
            span: UnderlineSpan,
            startIndex: Int,
            endIndex: Int
    ): List<SpanAdapter.PositionedAnnotation> {
        // Nothing is read from span; a new Annotation is built on each call, and the result always
        // holds exactly one entry.
        return listOf(
                SpanAdapter.PositionedAnnotation(
                        annotation = Annotation(
                                "fontStyle",
                                "underline"
                        ),
                        startIndex = startIndex,
                        endIndex = endIndex
                )
        )
    }
}
