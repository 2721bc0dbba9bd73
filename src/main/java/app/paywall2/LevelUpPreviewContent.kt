/*
 * Holds a ColumnScope composable lambda that shows CometAnimation kept square by aspectRatio(1f),
 * with its size passed through constrainSize(320).
 */
package app.paywall2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.rive.compose.CometAnimation
import app.ui.modifier.constrainSize

internal val levelUpPreviewContent: @Composable ColumnScope.() -> Unit = {
    CometAnimation(
        modifier = Modifier.constrainSize(320)
            .aspectRatio(1f),
    )
}
