package icons

import vector.ImageVector

/**
 * Holds two icons that are cached apart, and each stays null until built.
 */
object CachedIconF { var altIcon: ImageVector? = null; var icon: ImageVector? = null }
