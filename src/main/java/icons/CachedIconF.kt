/*
 * Keeps two independent shared ImageVector slots, icon and altIcon, both starting null.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object CachedIconF { var altIcon: ImageVector? = null; var icon: ImageVector? = null }
