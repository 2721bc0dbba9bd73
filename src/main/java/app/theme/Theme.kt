package app.theme

/** The app theme's values as the components read them. */
object Theme {
    /** The theme's corner shapes. */
    val shapes = BrilliantShapes()
}
