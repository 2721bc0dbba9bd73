package spans

import android.text.ParcelableSpan
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.reflect.KClass

/**
 * A base implementation of [SpanAdapter] that only adapts spans whose
 * class is exactly [spanClass].
 */
abstract class AbstractSpanAdapter<T: ParcelableSpan>(
    private val spanClass: KClass<T>
): SpanAdapter {

    /**
     * Adapt the given [T] to a list of positioned annotations.
     */
    protected abstract fun adaptSpan(
            span: T,
            startIndex: Int,
            endIndex: Int
    ): List<SpanAdapter.PositionedAnnotation>

    override fun <S: ParcelableSpan> supports(span: S): Boolean {
        // Exact class match: subclasses of the span class are rejected.
        return span::class == spanClass
    }

    override fun <S: ParcelableSpan> adapt2(span: S, startIndex: Int, endIndex: Int):
            List<SpanAdapter.PositionedAnnotation> {
        // Unsupported spans are logged and yield an empty list rather than throwing.
        return if (!supports(span)) {
            SentryLogcatAdapter.d(
                    "AbstractSpanAdapter",
                    "adapt(${span::class.simpleName}, $startIndex, $endIndex)" +
                            " was called when adapts() returned false"
            )
            listOf()
        } else {
            // The cast is unchecked but guarded by the exact class check above.
            adaptSpan(span as T, startIndex, endIndex)
        }
    }
}
