/*
 * A single-method fun interface, so any lambda that returns a String can implement it.
 */
package app.ui.components

fun interface TextSource {
    operator fun invoke(): String
}
