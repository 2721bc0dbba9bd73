package app.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp

/** Written from its callers (EndstateContent, ActionBar): a shadow of the given elevation under the content. */
fun Modifier.elevationShadow(elevation: Dp): Modifier = shadow(elevation)
