/*
 * Shows a text button with a two-part label that animates in and out with the enabled flag.
 */
package app.course.ui2

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ColumnScope.ChatOptionButton(
    @StringRes firstLabelRes: Int,
    @StringRes secondLabelRes: Int,
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // enabled only drives visibility; the TextButton itself is never disabled, so whenever it is
    // shown it takes clicks.
    AnimatedVisibility(visible = enabled) {
        TextButton(
            onClick = onClick,
            modifier = modifier,
        ) {
            TermsTextLabel(firstLabelRes, secondLabelRes)(this)
        }
    }
}
