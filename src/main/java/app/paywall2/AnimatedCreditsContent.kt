/*
 * Builds the AnimatedVisibility content for a full-width close button that calls onClickClose;
 * PurchaseSheet places it in its bottom bar.
 */
package app.paywall2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun animatedCreditsContent(onClickClose: () -> Unit): @Composable AnimatedVisibilityScope.() -> Unit = {
    TextButton(
        onClick = onClickClose,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .defaultMinSize(minHeight = 48.dp),
        content = CloseButtonLambdas.closeButtonContent
    )
}
