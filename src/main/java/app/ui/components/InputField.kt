package app.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A labelled text field over [state] (written from its callers): the text is the state's
 * firstText, its error (secondText) shows under the field, or the [helpText] in its place (which carries the error itself);
 * a password's text, current or new, is masked.
 */
@Composable
fun InputField(
    state: TextFieldState,
    label: String,
    modifier: Modifier = Modifier,
    contentType: ContentType? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
    helpText: String? = null,
) {
    val error = state.secondText
    val isPassword = contentType == ContentType.Password || contentType == ContentType.NewPassword
    OutlinedTextField(
        value = state.firstText,
        onValueChange = { state.firstText = it; state.secondText = "" },
        label = { Text(label) },
        enabled = enabled,
        isError = error.isNotEmpty(),
        supportingText = (helpText ?: error.ifEmpty { null })?.let { text -> { Text(text) } },
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = isPassword,
        modifier = if (contentType != null) modifier.semantics { this.contentType = contentType } else modifier,
    )
}
