/*
 * Holds one settable ImageVector, null until a caller assigns it.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Holds one settable ImageVector, null until a caller assigns it.
 */
object IconSlotRLower { var icon: ImageVector? = null }
