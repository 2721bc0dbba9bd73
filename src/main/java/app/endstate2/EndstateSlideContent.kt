/*
 * Renders the illustration for one endstate slide: tinted images for Welcome and LevelUp, and for
 * EarnXP an elevated card with sparkles drawn around it.
 */
package app.endstate2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.unit.dp
import app.theme.LocalBrilliantShapes
import app.theme.highlightPalette
import app.theme.iconColorFilter
import icons.AppIcons
import icons.KojiHoldingATrophy
import icons.WelcomeIllustration

class EndstateSlideContent(
  val slide: EndstateSlide,
) : @Composable ColumnScope.() -> Unit {
  @Composable
  override fun invoke(p1: ColumnScope) {
    val tint = MaterialTheme.colorScheme.iconColorFilter()

    when (slide) {
      EndstateSlide.Welcome -> {
        Image(
          AppIcons.WelcomeIllustration,
          contentDescription = null,
          colorFilter = tint,
        )
      }

      EndstateSlide.EarnXP -> {
        // Shade 200 of the highlight palette colours the sparkles; remember is keyed on that
        // colour, so a new draw callback is made only when it changes.
        val sparkleColor = MaterialTheme.colorScheme.highlightPalette().shade(200)
        val sparkleDrawBehind = remember(sparkleColor) { SparkleDrawBehind(color = sparkleColor) }

        // drawBehind comes before padding, so the sparkle path spans the full bounds, including
        // the 24 dp margin around the card.
        Surface(
          modifier = Modifier.drawBehind(sparkleDrawBehind)
            .padding(horizontal = 24.dp, vertical = 24.dp),
          shape = LocalBrilliantShapes.current.surface,
          shadowElevation = 8.dp,
          content = EarnXpSurfaceContent,
        )
      }

      EndstateSlide.LevelUp -> {
        Image(
          AppIcons.KojiHoldingATrophy,
          contentDescription = null,
          colorFilter = tint,
        )
      }
    }
  }
}
