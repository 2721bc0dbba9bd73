/*
 * Bundles the linear gradient, placement offset and outline path for the opening's glow shape.
 */
package app.door

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.Path

internal data class OpeningGlow(
    val brush: LinearGradient,
    val offset: Offset,
    val path: Path,
)
