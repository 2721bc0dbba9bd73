/*
 * Passes each Annotation span through as a single positioned annotation over the given range;
 * AbstractSpanAdapter calls adaptSpan only when the span's class is exactly Annotation.
 */
package spans

import android.text.Annotation

/**
 * The [SpanAdapter] for [Annotation] instances.
 */
object AnnotationSpanAdapter: AbstractSpanAdapter<Annotation>(Annotation::class) {
    override fun adaptSpan(
            span: Annotation,
            startIndex: Int,
            endIndex: Int
    ): List<SpanAdapter.PositionedAnnotation> {
        return listOf(
                SpanAdapter.PositionedAnnotation(
                        annotation = span,
                        startIndex = startIndex,
                        endIndex = endIndex
                )
        )
    }
}
