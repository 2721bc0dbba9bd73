package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Holds one settable ImageVector, null until a caller assigns it.
 */
object IconSlotULower { var icon: ImageVector? = null }
