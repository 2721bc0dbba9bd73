/*
 * Steps through a list of endstate screens one at a time, animating between them, and reports when
 * the list is used up. A remembered index starting at 0 selects the current screen.
 * PageTransitionContent and the back handler move it forward, and any index with no screen
 * triggers onComplete. Each index change swaps the AnimatedContent target, whose content lambda
 * draws the chosen page.
 */
package app.endstate

import subscription.Product as SubscriptionResult
import app.theme.PaletteColor
import app.subscription2.SubscriptionManager
import endstate2.EndstateScreen
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

@Composable
fun showPages(
  pages: List<EndstateScreen>,
  colorPalette: PaletteColor,
  pageIndex: Int,
  subscriptionManager: SubscriptionManager,
  onComplete: () -> Unit,
  onSubscriptionProcessing: (SubscriptionResult) -> Unit,
  openWebLink: (String) -> Unit
) {
  // Remembered without a key, so the position survives recomposition but is not reset when pages
  // changes: a new, shorter list keeps the old index, which may then point past its end.
  val pageIndexState: MutableIntState = remember {
    mutableIntStateOf(0)
  }
  val screen: EndstateScreen? =
    pages.getOrNull(pageIndexState.intValue)
  // getOrNull gives null for an empty list or an index past lastIndex. onComplete then runs once
  // from an effect while the index stays past the end.
  if (screen == null) {
    // Past the last page: the flow is finished
    LaunchedEffect(Unit) { onComplete() }
    // Returning here skips BackHandler and AnimatedContent, so nothing is drawn once the flow has
    // ended.
    return
  }
  // Back moves forward instead of leaving. With three pages, back on index 0 goes to 1, and back
  // on index 2 calls onComplete directly without changing the index.
  BackHandler {
    if (pageIndexState.intValue < pages.lastIndex) pageIndexState.intValue++ else onComplete()
  }
  // Entering and leaving pages fade and slide upward together over 200 ms. clip = false lets
  // content draw outside the bounds while the size changes.
  AnimatedContent(
    targetState = screen,
    modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface, RectangleShape),
    transitionSpec = {
      (fadeIn(animationSpec = tween(200)) + slideIntoContainer(
          towards = AnimatedContentTransitionScope.SlideDirection.Up,
          animationSpec = tween(200)
        )) togetherWith (fadeOut(animationSpec = tween(200)) + slideOutOfContainer(
          towards = AnimatedContentTransitionScope.SlideDirection.Up,
          animationSpec = tween(200)
        )) using SizeTransform(clip = false)
    },
    label = "page"
  ) { target ->
    PageTransitionContent(
      colorPalette,
      pages,
      subscriptionManager,
      pageIndex,
      onSubscriptionProcessing,
      openWebLink,
      pageIndexState
    ).invoke(this, target)
  }
}
