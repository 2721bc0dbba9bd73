/*
 * Lays out the paywall's feature-highlight strip and adapts it to device size. highlights picks
 * the arrangement from LocalConfiguration. On tablets, both label chips and both highlight boxes
 * share one row, separated by vertical dividers. On smaller screens, each chip is stacked above
 * its highlight in a spacedRow column. labelChip draws an icon above a text label and backs both
 * chip variants.
 */
package app.paywall2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object FeatureComparison {

  /**
   * Builds a Column, so horizontalSpacing sets the vertical gap between children, in dp, while
   * children stay centered horizontally.
   */
  @Composable
  fun spacedRow(
    horizontalSpacing: Float,
    content: @Composable ColumnScope.() -> Unit,
  ) {
    Column(
      verticalArrangement = Arrangement.spacedBy(horizontalSpacing.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
      content = content,
    )
  }

  @Composable
  fun highlights(
    modifier: Modifier,
  ) {
    // IntrinsicSize.Min height lets the VerticalDividers stretch only to the tallest child instead
    // of the full available height.
    Row(
      modifier = modifier.fillMaxWidth().height(IntrinsicSize.Min),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top,
    ) {
      // Passing the same text size and 48dp box height to both highlights keeps them matched in
      // either layout.
      val fontSize = 13.sp
      val boxModifier = Modifier.height(48.dp)
      if (isTablet(LocalConfiguration.current)) {
        tantalizingLabel()
        VerticalDivider()
        Row(
          horizontalArrangement = Arrangement.spacedBy(40.dp),
          verticalAlignment = Alignment.Top,
        ) {
          leadingHighlight(fontSize, boxModifier)
          trailingHighlight(fontSize, boxModifier)
        }
        VerticalDivider()
        advancedLabel()
      } else {
        // Each stacked column places 24dp between a chip and its highlight.
        val horizSpace = 24f
        spacedRow(horizontalSpacing = horizSpace) {
          tantalizingLabel()
          leadingHighlight(fontSize, boxModifier)
        }
        spacedRow(horizontalSpacing = horizSpace) {
          advancedLabel()
          trailingHighlight(fontSize, boxModifier)
        }
      }
    }
  }

  @Composable
  fun advancedLabel() {
    labelChip(
      label = "“Advanced”",
      icon = 2131230945
    )
  }

  @Composable
  fun labelChip(
    label: String,
    icon: Int,
  ) {
    spacedRow(horizontalSpacing = 8f) {
      Image(painterResource(icon), contentDescription = null)
      Text(label)
    }
  }

  @Composable
  fun tantalizingLabel() {
    labelChip(
      label = "“Tantalizing”",
      icon = 2131230951
    )
  }
}
