/*
 * Sets the shown image state from a chat reaction when run as a coroutine block, and falls back to
 * the idle reaction when there is no reaction.
 */
package app.course.ui2

import androidx.compose.runtime.MutableState
import app.nux.NuxKojiReactions
import app.state.EndstatePageScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ChatImageStateUpdater(
    private val chatBubbleData: NuxKojiReactions.NuxKojiReaction?,
    private val imageState: MutableState<EndstatePageScope.ImageState>,
) : suspend CoroutineScope.() -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    // Same state again: go idle for a frame so the reaction is shown anew
    if (chatBubbleData?.imageState == imageState.value) {
      imageState.value = EndstatePageScope.ImageState.IdleReaction
      // The pause lets the idle value be seen before the real state is written back; without it
      // both writes would land before the next frame and no change would show.
      delay(16L)
    }

    imageState.value = chatBubbleData?.imageState ?: EndstatePageScope.ImageState.IdleReaction
  }
}
