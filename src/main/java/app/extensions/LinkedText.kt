package app.extensions

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles

/** A part of a text that is drawn in its own style and clickable (written from its callers). */
sealed interface LinkedText {
    data class Link(val text: String, val style: SpanStyle, val onClick: () -> Unit) : LinkedText
}

/** Appends [text], making the first occurrence of each link's text in it that link. */
fun AnnotatedString.Builder.appendLinked(text: String, vararg links: LinkedText) {
    val start = length
    append(text)
    for (link in links) {
        if (link !is LinkedText.Link) continue
        val at = text.indexOf(link.text)
        if (at < 0) continue
        addLink(LinkAnnotation.Clickable(link.text, TextLinkStyles(link.style)) { link.onClick() }, start + at, start + at + link.text.length)
    }
}
