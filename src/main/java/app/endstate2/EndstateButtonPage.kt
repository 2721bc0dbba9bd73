/*
 * Lays out one celebration page: a scrollable, weighted column holding the celebration animation
 * above the chapter message, followed by a footer with a continue button. The message fades
 * through state.messageAlpha, and the animation reports through state.onKojiStateChanged, so
 * callers drive both from ChapterCelebrationAnimationValues.
 */
package app.endstate2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.endstate.CelebrationAnimation
import app.endstate.EndstateFooter
import app.theme.PaletteColor
import app.ui.button.FooterButton
import app.ui.layout.isCompact

/** Endstate Button Page. */
class EndstateButtonPage(
  val onContinue: () -> Unit,
  val colorScheme: PaletteColor,
  val index: Int,
  val state: ChapterCelebrationAnimationValues,
  val title: String,
  val progress: Int,
  val isLocked: Boolean,
  val isHighlighted: Boolean,
  val isCompleted: Boolean,
  val isSelected: Boolean,
) : @Composable EndstatePageScope.() -> Unit {
  @Composable
  override fun invoke(columnScope: EndstatePageScope) {
    // One scroll state is shared by the column and the footer, so the footer is given the same
    // scroll position as the content.
    val scrollState = rememberScrollState()
    // Compact configurations get 16 dp of vertical padding and others 32 dp.
    val isVertical = isCompact(LocalConfiguration.current)
    val modifier =
      androidx.compose.foundation.layout.g_2.d(
        with(columnScope) { F.M0_2.h(Modifier).verticalScroll(scrollState).weight(1f, true) },
        1f,
      ).padding(horizontal = EndstateHorizontalPadding, vertical = if (isVertical) {
        16.dp
      } else {
        32.dp
      })

    Column(
      modifier = modifier,
      verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // weight(1f, fill = false) lets the animation shrink when space is short instead of claiming
      // all leftover height; its size is bounded with 140 dp and 408 dp.
      CelebrationAnimation(
        colorScheme,
        index,
        androidx.compose.foundation.layout.g_2.f(Modifier.weight(1f, fill = false), 140.dp, 408.dp),
        state.onKojiStateChanged,
      )
      // Alpha is read inside the graphicsLayer block, so changes to messageAlpha update the layer
      // without recomposing the message.
      val messageModifier = columnScope.contentModifier().graphicsLayer {
        alpha = state.messageAlpha.value
      }
      ChapterMessage(title, index, progress, isLocked, isHighlighted, isCompleted, isSelected, messageModifier)
    }

    with(columnScope) {
      EndstateFooter(FooterButton.Labeled(stringResource(2131886244), onClick = onContinue),
        scrollState = scrollState)
    }
  }
}
