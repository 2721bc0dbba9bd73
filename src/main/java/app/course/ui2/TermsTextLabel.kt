/*
 * Builds a button label from two string resources joined by a space, both at 16 sp and medium
 * weight: the first dimmed to 60% alpha of the surface color, the second underlined.
 */
package app.course.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

internal class TermsTextLabel(
    private val firstLabelRes: Int,
    private val secondLabelRes: Int,
) {
  @Composable
  operator fun invoke(scope: RowScope) {
    val spanStyle = SpanStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val annotated = buildAnnotatedString {
      // Only the first span sets a color; the second keeps whatever color the surrounding Text
      // resolves.
      withStyle(spanStyle.copy(color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))) {
        append(stringResource(firstLabelRes))
      }
      append(' ')
      withStyle(spanStyle.copy(textDecoration = TextDecoration.Underline)) {
        append(stringResource(secondLabelRes))
      }
    }
    Text(annotated)
  }
}
