/*
 * Builds the endstate page as four stacked parts whose visibility and sizing depend on the shared
 * phase state: a spacer, the animated background surface, the phase-keyed main content and the
 * navigation bar. A single scroll state links them. It is passed to the main content and the
 * navigation, and it also drives the background's shadow elevation.
 */
package app.endstate2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.leaderboard.Leaderboard.LeaderboardData
import app.league.Endstate

class EndstatePageContent3(
  val phase: MutableState<EndstatePageType>,
  val animationState: LeaderboardData,
  val chapter: Endstate,
  val onContinue: () -> Unit,
  val pagerState: PagerState,
  val pageState: MutableState<EndstatePageType>,
  val onNext: (EndstatePageType) -> Unit,
  val onBack: (EndstatePageType) -> Unit,
  val onFinish: (Endstate) -> Unit,
  val onComplete: (Endstate, Endstate) -> Unit,
) : @Composable EndstatePageScope.() -> Unit {

  @Composable
  override fun invoke(scope: EndstatePageScope) {
    val scrollState = rememberScrollState()

    // During Splash the top spacer springs to weight 1, pushing the content down; otherwise it
    // shrinks to Float.MIN_VALUE, because a weight must stay above zero and 0f would be rejected.
    val animateBottom = phase.value == EndstatePageType.Splash

    val topSpacerWeight = animateFloatAsState(if (animateBottom) 1f else Float.MIN_VALUE,
      animationSpec = spring(stiffness = 200f),
      label = "top spacer").value

    Spacer(modifier = with(scope) { Modifier.weight(topSpacerWeight, true) })

    // Elevation is 4 dp once the content has scrolled away from its start and 0 dp at the top, so
    // the background casts a shadow only while scrolled.
    val shadowElevation = animateDpAsState(targetValue = if (scrollState.canScrollBackward) {
      4.dp
    } else {
      0.dp
    }, label = "shadowElevation")

    // The background surface is removed in the WhatAreLeagues phase.
    scope.AnimatedVisibility(visible = phase.value != EndstatePageType.WhatAreLeagues,
      enter = fadeIn() + expandVertically(),
      exit = fadeOut() + shrinkVertically(),
      content = AnimatedBackgroundContent(shadowElevation, animationState, chapter, phase))

    // Keyed by phase, so each phase change animates between the old and new content in the
    // remaining weighted space.
    AnimatedContent(targetState = phase.value, modifier = with(scope) { Modifier.weight(1f, true) },
      label = "main content",
      content = ContentBody(animationState, scrollState, onContinue, scope, pagerState, pageState))

    // Navigation stays hidden during Splash and slides in and out with offsets from lambdas that
    // are remembered across recompositions.
    scope.AnimatedVisibility(visible = phase.value != EndstatePageType.Splash,
      enter = slideInVertically(initialOffsetY = remember { EndstatePageContent3Slide() }),
      exit = slideOutVertically(targetOffsetY = remember { EndstatePageContent3Slide2() }),
      content = EndstatePageNavigation(scope, pagerState, scrollState, onNext, onBack, onFinish, onComplete,
        phase, pageState))
  }
}
