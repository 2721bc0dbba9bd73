package app.theme

/**
 * The app's shapes, as provided by the theme (Locals.LocalShapes).
 */
val LocalAppShapes = Locals.LocalShapes
