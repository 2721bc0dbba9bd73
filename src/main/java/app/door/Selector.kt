/*
 * Carries the ring path with its gradient and mid-ring radius, plus a radial glow brush and its
 * radius.
 */
package app.door

import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RadialGradient

internal data class Selector(
    val brush: LinearGradient,
    val path: Path,
    val radius: Float,
    val glowBrush: RadialGradient,
    val glowRadius: Float,
)
