/*
 * Process-wide nullable ImageVector holder; it starts empty and nothing here fills it.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object CachedIconC { var icon: ImageVector? = null }
