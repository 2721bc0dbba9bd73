package app.keys

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable

/** Transition spec that animates every segment with a default spring. */
val DefaultOffsetLambda: @Composable Transition.Segment<Float>.() -> FiniteAnimationSpec<Float> = { spring() }
