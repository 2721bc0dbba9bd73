/*
 * Opens a link on request, giving openLinkOrEmail the parsed URI of the requested link together
 * with the value webLinkState holds at call time, which may be null.
 */
package app.endstate

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.State
import app.ui.extensions.openLinkOrEmail

internal class WebLinkOpener(val context: Context, val webLinkState: State<String?>) : Function1<String, Unit> {
    override fun invoke(webLink: String) {
        val webLinkUri: Uri = Uri.parse(webLink)
        val webLinkString: String? = webLinkState.value
        openLinkOrEmail(context, webLinkUri, webLinkString)
    }
}
