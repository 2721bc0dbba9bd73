/*
 * Renders the endstate pager as the body of an AnimatedVisibility block. It reads the current
 * content type and the dismissed flag from shared states and forwards them, with the callbacks, to
 * PathOps.EndstatePager.
 */
package app.endstate2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import session.EndstateSession

class AnimatedVisibilityContent(
    private val pageScope: EndstatePageScope,
    private val session: EndstateSession,
    private val scrollState: ScrollState,
    private val onPrevious: (Any) -> Unit,
    private val onNext: (Any) -> Unit,
    private val onFinish: (Any) -> Unit,
    private val content: (Any, Any) -> Unit,
    private val visibleState: MutableState<EndstateContentType>,
    private val dismissed: MutableState<Boolean>
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(
        visibilityScope: AnimatedVisibilityScope,
        c: Composer,
        flags: Int
    ) {
        // Both reads happen during composition, so a change to either state recomposes this block.
        val value = visibleState.value
        val buttonVisible = dismissed.value
        // Built on the first pass and then reused, so the pager gets the same ContentTypeUpdater
        // on every recomposition.
        val handler = c.cache(false) {
            ContentTypeUpdater(visibleState)
        }

        PathOps.EndstatePager(
            pageScope,
            value,
            session,
            scrollState,
            buttonVisible,
            onPrevious,
            onNext,
            onFinish,
            content,
            handler,
            c,
            805306368
        )
    }
}
