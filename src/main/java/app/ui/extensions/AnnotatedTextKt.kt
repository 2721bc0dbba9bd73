/*
 * Builds styled text for Compose. `applyTextSegments` appends a string and turns the first
 * case-insensitive match of each clickable segment into a styled link whose listener calls the
 * segment's `onClick`. The two composables load a string resource, the second also filling in
 * format arguments, using the default annotation handlers plus a color handler built from the
 * current `ColorsLocal` colors.
 */
package app.ui.extensions

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextLinkStyles
import app.richtext.ColorAnnotationHandler
import app.richtext.annotatedStringResource
import app.richtext.annotatedStringResourceWithArgs
import app.richtext.defaultAnnotationHandlers
import app.ui.theme.ColorsLocal

internal fun AnnotatedString.Builder.applyTextSegments(
  annotatedText: String,
  textSegments: Array<TextSegment.Clickable>,
) {
  // Offsets are counted from the builder's length before the append, so ranges stay correct when
  // the builder already holds text.
  val defaultStart = length
  append(annotatedText)

  textSegments.forEach { segment ->
    val start = defaultStart +
        annotatedText.indexOf(segment.text, ignoreCase = true)

    // `indexOf` gives -1 when the segment is absent, so with a builder length of 10 start becomes
    // 9 and the segment is skipped; only the first match is styled.
    if (start >= defaultStart) {
      val end = (start + segment.text.length)
      addStyle(segment.toSpanStyle(), start, end)

      val annotation = LinkAnnotation.Clickable(
          segment.style,
          TextLinkStyles(segment.defaultStyle),
          LinkInteractionListener { segment.onClick() }
      )
      addLink(annotation, start, end)
    }
  }
}

@Composable
internal fun rememberAnnotatedStyle(
  @StringRes id: Int
): AnnotatedString {
  return annotatedStringResource(
      id,
      defaultAnnotationHandlers + ColorAnnotationHandler(ColorsLocal.current)
  )
}

@Composable
internal fun rememberAnnotatedStyleWithArgs(
  @StringRes id: Int,
  vararg formatArgs: Any,
): AnnotatedString {
  val handlers = defaultAnnotationHandlers + ColorAnnotationHandler(ColorsLocal.current)
  return annotatedStringResourceWithArgs(id, *formatArgs, handlers = handlers)
}
