package app.theme

/**
 * The app's shapes, as provided by the theme (Locals.LocalPalette).
 */
val LocalAppShapes = Locals.LocalPalette
