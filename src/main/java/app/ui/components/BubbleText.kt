/*
 * Holds a bubble's title and an optional description.
 */
package app.ui.components

data class BubbleText(
    val title: String,
    val description: String?
)
