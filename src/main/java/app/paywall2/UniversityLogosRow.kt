/*
 * Supplies logo images for a FlowRow, each loaded from a drawable resource with the organisation's
 * name as its content description for accessibility.
 */
package app.paywall2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal val UniversityLogosRow: @Composable FlowRowScope.() -> Unit = {
  Image(painterResource(2131230950), "MIT")
  Image(painterResource(2131230946), "Caltech")
  Image(painterResource(2131230947), "Duke")
  Image(painterResource(2131230949), "Microsoft")
  Image(painterResource(2131230948), "Google")
}
