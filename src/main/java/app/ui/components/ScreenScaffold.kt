package app.ui.components

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A text field over [state]'s text (written from its callers): [label] above the text, editable
 * only while [enabled], drawn as an error when [isInvalid].
 */
@Composable
fun ScreenScaffold(state: TextFieldState, label: String, modifier: Modifier, enabled: Boolean, isInvalid: Boolean) {
    OutlinedTextField(
        value = state.firstText,
        onValueChange = { state.firstText = it },
        modifier = modifier,
        enabled = enabled,
        readOnly = !enabled,
        label = if (label.isEmpty()) null else { { Text(label) } },
        isError = isInvalid,
    )
}
