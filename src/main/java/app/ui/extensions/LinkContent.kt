/*
 * Models a clickable span of text: every LinkContent carries text and a SpanStyle, and Link adds a
 * click handler, defaulting to underlined text.
 */
package app.ui.extensions

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration

sealed interface LinkContent {
    val text: String
    val style: SpanStyle

    data class Link(
        override val text: String,
        override val style: SpanStyle = Link.defaultStyle,
        val onClick: () -> Unit,
    ) : LinkContent {
        companion object {
            val defaultStyle = SpanStyle(textDecoration = TextDecoration.Underline)
        }
    }
}
