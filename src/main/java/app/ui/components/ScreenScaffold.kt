package app.ui.components

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A text field over [state]'s text (written from its callers): [label] above the text, editable
 * only while [enabled], read-only when [readOnly] (the first commit's ScreenScaffold.Layout: enabled, then readOnly).
 */
@Composable
fun ScreenScaffold(state: TextFieldState, label: String, modifier: Modifier, enabled: Boolean, readOnly: Boolean) {
    OutlinedTextField(
        value = state.firstText,
        onValueChange = { state.firstText = it },
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        label = if (label.isEmpty()) null else { { Text(label) } },
    )
}
