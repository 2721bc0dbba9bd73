/*
 * Models displayable text as a string resource id, a literal string or an annotated string; only
 * the first two resolve to a plain String.
 */
package compose.render.sections

import androidx.compose.ui.text.AnnotatedString
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed interface TextValue {

    sealed interface ResolvableText : TextValue {
        /**
         * Composable because an Id is looked up through stringResource.
         */
        @Composable
        fun resolve(): String = when (this) {
            is Id -> stringResource(value)
            is Str -> value
        }
    }

    data class Id(@StringRes val value: Int) : ResolvableText

    data class Str(val value: String) : ResolvableText

    data class Annotated(val value: AnnotatedString) : TextValue

}
