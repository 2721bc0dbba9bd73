package spans

import android.text.Annotation
import android.text.ParcelableSpan

/**
 * Converts parcelable spans of styled text into annotations
 * positioned in that text.
 */
interface SpanAdapter {
    /**
     * Returns true iff a span of type [S] is supported by this adapter.
     */
    fun <S: ParcelableSpan> supports(span: S): Boolean

    /**
     * Converts [span], covering [startIndex] to [endIndex], into positioned annotations.
     */
    fun <S: ParcelableSpan> adapt2(
        span: S,
        startIndex: Int,
        endIndex: Int
    ): List<PositionedAnnotation>

    /**
     * Start and end indices come straight from the caller and are not checked or ordered.
     */
    data class PositionedAnnotation(
        val annotation: Annotation,
        val startIndex: Int,
        val endIndex: Int
    )
}
