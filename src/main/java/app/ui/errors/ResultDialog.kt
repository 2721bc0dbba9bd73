package app.ui.errors

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import loading.LoadingState

/** A dialog that tells the result of a request: its title and message (written from its callers). */
data class ResultDialog(val title: String, val message: String)

/** The dialog for [state]: shown once the request has succeeded, none before. */
@Composable
fun rememberResultDialog(state: LoadingState<*, *>, title: String, message: String): ResultDialog? =
    remember(state is LoadingState.Loaded, title, message) {
        if (state is LoadingState.Loaded) ResultDialog(title, message) else null
    }

/** Holds the dialog to show until the user dismisses it. */
class DialogHostState(val dialog: ResultDialog?) {
    var dismissed by mutableStateOf(false)
}

@Composable
fun rememberDialogHost(dialog: ResultDialog?): DialogHostState = remember(dialog) { DialogHostState(dialog) }

/** [content], with the host's dialog over it while it is shown. */
@Composable
fun DialogHost(host: DialogHostState, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier) {
        content()
        val dialog = host.dialog
        if (dialog != null && !host.dismissed) {
            AlertDialog(
                onDismissRequest = { host.dismissed = true },
                confirmButton = { TextButton(onClick = { host.dismissed = true }) { Text(stringResource(R.string.ok)) } },
                title = { Text(dialog.title) },
                text = { Text(dialog.message) },
            )
        }
    }
}
