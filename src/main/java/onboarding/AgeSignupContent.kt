/*
 * Composes a sign-up page for an email-type text entry: it hands the shared text field state, the
 * modifier and an email keyboard with a Send action to SignupPageContent, and Send calls the
 * supplied next callback. Invocation follows Compose's changed-bit convention and skips the body
 * when the scope is reported unchanged.
 */
package onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import onboarding.SignupPageContent
import app.ui.components.TextFieldState

class AgeSignupContent(
    private val modifier: Modifier,
    private val ageField: TextFieldState,
    private val next: () -> Unit,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(p1: ColumnScope, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changed(p1)) 4 else 2
        }
        // If the caller gave no bits for the scope, the composer supplies 4 for changed or 2 for
        // unchanged; e.g. changed 16 with an unchanged scope gives dirty 18, which masked by 0x13
        // stays 18, so the body is skipped and the previous output kept.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val nextChanged = composer.changed(next)
            var onSend = composer.rememberedValue()
            // The Send lambda is rebuilt only when next differs from the remembered one, so the
            // keyboard action stays the same object across recompositions.
            if (nextChanged || onSend === Composer.Empty) {
                onSend = { _: KeyboardActionScope -> next() }
                composer.updateRememberedValue(onSend)
            }
            @Suppress("UNCHECKED_CAST")
            SignupPageContent(
                p1,
                modifier,
                ageField,
                2131886288,
                ContentType.EmailAddress,
                KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Send),
                KeyboardActions(onSend = onSend as KeyboardActionScope.() -> Unit),
                null,
                null,
                null,
                composer,
                (dirty and 0xe) or 0x30000,
                960,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
