/*
 * Defines keyboard options for a password field: no automatic capitalization, no autocorrect, and
 * the password keyboard type.
 */
package app.ui.extensions

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

object ComponentDefaults {
    val DEFAULT_SPACING = KeyboardOptions(
        capitalization = KeyboardCapitalization.None,
        autoCorrectEnabled = false,
        keyboardType = KeyboardType.Password,
    )
}
