package app.ui

import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The paywall's backdrop colour: the theme's background. */
class PaywallBackground(val color: Color)

@Composable
fun PaywallBackground(): PaywallBackground = PaywallBackground(MaterialTheme.colorScheme.background)

fun Modifier.paywallBackground(background: PaywallBackground): Modifier = background(background.color)

/** A shadow of [elevation] under the element (none at 0dp). */
fun Modifier.elevationShadow(elevation: Dp): Modifier = shadow(elevation)
