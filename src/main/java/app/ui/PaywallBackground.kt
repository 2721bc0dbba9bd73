/*
 * Reads the backdrop colour inside composition from the current Material theme, so the plain,
 * non-composable modifier can later paint that same colour behind any element.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The paywall's backdrop colour: the theme's background. */
class PaywallBackground(val color: Color)

@Composable
fun PaywallBackground(): PaywallBackground = PaywallBackground(MaterialTheme.colorScheme.background)

fun Modifier.paywallBackground(background: PaywallBackground): Modifier = background(background.color)
