/*
 * Holds reusable celebration building blocks: a centered title and dimmed subtitle pair, a Rive
 * badge animation, and a page wrapper that adds a continue section. Each function takes its layout
 * modifier from the caller where it has one. The text pair switches between compact and regular
 * typography based on the current configuration.
 */
package app.endstate2

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.braze.bridge2.FullViewGeofenceSupplier
import app.rive.runtime.kotlin.core.Fit
import app.theme.LocalBrilliantTypography
import app.ui.layout.isCompact
import app.rive.compose.RiveAnimation
import app.rive.compose.RiveSource

object CelebrationSections {

  /** Centered title with a dimmed subtitle below it. */
  @Composable
  fun showTitleWithSubtitle(
    title: String,
    subtitle: String,
    modifier: Modifier,
  ) {
    Column(
      modifier = modifier,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Computed once so the title and subtitle always pick the same size class; the Compact
      // styles are used when the configuration is compact.
      val compact = isCompact(LocalConfiguration.current)
      Text(
        title,
        textAlign = TextAlign.Center,
        style = if (compact) {
          LocalBrilliantTypography.current.titleCompact
        } else {
          LocalBrilliantTypography.current.title
        },
      )
      Text(
        subtitle,
        modifier = Modifier.padding(top = 16.dp).padding(horizontal = 24.dp),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        textAlign = TextAlign.Center,
        style = if (compact) {
          LocalBrilliantTypography.current.bodyCompact
        } else {
          LocalBrilliantTypography.current.body
        },
      )
    }
  }

  /** Streaks Forgive Rive animation. */
  @SuppressLint("DiscouragedApi")
  @Suppress("ktlint:standard:function-naming")
  @Composable
  fun showStreaksForgiveBadge(
    modifier: Modifier,
  ) {
    // Remembered so the same resource source object is kept across recompositions; it names the
    // streaks_forgive resource and fits it to width.
    val source = remember {
      RiveSource.ResourceSource(
        2131820549,
        "Streaks Forgive",
        "streaks_forgive",
        false,
        Fit.FIT_WIDTH,
      )
    }
    RiveAnimation(source, modifier = modifier)
  }

  /** Endstate page with the continue section */
  @Composable
  fun showContinueSection(
    supplier: FullViewGeofenceSupplier,
    onContinue: () -> Unit,
  ) {
    // The continue callback is wrapped in ContinueSectionContent and handed to EndstatePage as its
    // content, together with the supplier.
    EndstatePage(
      F.M0_2.e(Modifier),
      supplier,
      ContinueSectionContent(onContinue),
    )
  }
}
