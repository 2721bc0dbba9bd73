/*
 * Wraps UniversityLogosRow in an untracked composable lambda instance under a fixed key.
 */
package app.paywall2

import androidx.compose.runtime.internal.composableLambdaInstance

internal val UniversityLogoHolder = composableLambdaInstance(
  key = -1505105683,
  tracked = false,
  block = UniversityLogosRow,
)
