/*
 * Copies the user's identity to the system clipboard as plain text when invoked, and does nothing
 * if the user, the identity or the clipboard service is null.
 */
package app.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.startup.User

class CopyUserIdAction(
    val user: User?,
    val context: Context
) : () -> Unit {
    override fun invoke() {
        user?.identity?.let { id ->
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.apply {
                setPrimaryClip(ClipData.newPlainText("Acme User ID", id))
            }
        }
    }
}
