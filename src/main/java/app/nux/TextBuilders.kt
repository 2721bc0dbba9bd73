/*
 * Builds an AnnotatedString of bold text, a space, then regular text. For example, "Step 1" and
 * "done" give "Step 1 done" with only "Step 1" bold.
 */
package app.nux

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

fun joinWithSpace(
    boldText: String,
    regularText: String
): AnnotatedString = buildAnnotatedString {
    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
        append(boldText)
    }
    append(' ')
    append(regularText)
}
