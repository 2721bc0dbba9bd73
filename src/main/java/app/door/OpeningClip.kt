/*
 * Wraps the single clip path built around the flattened opening.
 */
package app.door

import androidx.compose.ui.graphics.Path

internal data class OpeningClip(
    val path: Path,
)
