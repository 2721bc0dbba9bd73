package app.iconset

import app.ui.extensions.PathPainter

/**
 * Base of the icon receivers (app.icons.FilledIcons); its icons are extension properties, and
 * icons built in place draw their paths with the painter's drawPath.
 */
open class icons : PathPainter()
