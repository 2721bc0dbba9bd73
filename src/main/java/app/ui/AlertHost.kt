package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.dialog.AppDialog
import app.ui.dialog.DialogSpec

/** Shows the view model's current alert, if any, as an app dialog. */
@Composable
fun AlertHost(alert: State<DialogSpec?>) {
    val spec = alert.value ?: return
    AppDialog(spec)
}
