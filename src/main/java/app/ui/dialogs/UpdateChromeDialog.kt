package app.ui.dialogs

import androidx.compose.runtime.Composable
import androidx.datastore.core.DataStore
import app.ui.extensions.showDismissibleDialog
import org.jalmeza.android.data.stores.AppStore

/**
 * The prompt to update the system WebView (Chrome) found outdated at the given version: the tree's
 * dismissible WebView update dialog. The next alert time is already stored by the version check.
 */
@Composable
fun UpdateChromeDialog(store: DataStore<AppStore>, version: String, onDismiss: () -> Unit) {
    showDismissibleDialog(onDismiss)
}
