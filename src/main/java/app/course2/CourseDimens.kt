/*
 * Holds a single shared padding value for the course screens.
 */
package app.course2

object CourseDimens {
    val defaultPadding: Float = 15f
}
