/*
 * Turns a DialogSpec into a Material alert dialog: the title and message come from string
 * resources, the button labels are resolved texts, and a dismiss button appears only when the spec
 * has one.
 */
package app.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Shows the spec as a Material alert dialog. */
@Composable
fun AppDialog(spec: DialogSpec) {
    // Tapping outside the dialog or pressing back calls the spec's onDismiss rather than either
    // button's handler.
    AlertDialog(
        onDismissRequest = spec.onDismiss,
        confirmButton = {
            TextButton(onClick = spec.confirmButton.onClick) { Text(spec.confirmButton.text.resolve()) }
        },
        dismissButton = spec.dismissButton?.let { button ->
            { TextButton(onClick = button.onClick) { Text(button.text.resolve()) } }
        },
        title = { Text(stringResource(spec.title)) },
        text = { Text(stringResource(spec.message)) },
    )
}
