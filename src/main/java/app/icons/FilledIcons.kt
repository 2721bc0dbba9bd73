package app.icons

import app.iconset.icons

/**
 * Receiver for the app's vector icon extension properties.
 */
object FilledIcons : icons()
