/*
 * Declares a file-private ImageVector slot that starts out null.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

private var icon: ImageVector? = null
