/*
 * Picks the text for a chat bubble when run as a coroutine block: the reaction's name if a
 * reaction is given, else the fallback text, wrapped as GoalStrings or cleared to null when both
 * are absent.
 */
package app.course.ui2

import androidx.compose.runtime.MutableState
import app.nux.NuxKojiReactions
import app.ui.components.GoalStrings
import kotlinx.coroutines.CoroutineScope

internal class ChatBubbleTextCollector(
    private val chatBubbleData: NuxKojiReactions.NuxKojiReaction?,
    private val textState: MutableState<GoalStrings?>,
    private val fallbackTextState: MutableState<String?>,
) : suspend CoroutineScope.() -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    val text = chatBubbleData?.name ?: fallbackTextState.value
    textState.value = if (text != null) GoalStrings(text, null) else null
  }
}
