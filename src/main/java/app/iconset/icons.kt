package app.iconset

/**
 * Base of the icon receivers (app.icons.FilledIcons); its icons are extension properties.
 */
open class icons
