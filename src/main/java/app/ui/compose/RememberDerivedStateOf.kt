package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/**
 * Written from its caller (AnimationKt's OnAnimationFinished): a [derivedStateOf] of [calculation]
 * kept across recompositions, so readers recompose only when its result changes.
 */
@Composable
fun <T> rememberDerivedStateOf(calculation: () -> T): State<T> = remember { derivedStateOf(calculation) }
