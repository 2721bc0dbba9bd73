/*
 * Writes a deep link's URI, together with its source URI, a reason and a logged_out flag, into a
 * mutable analytics parameter map as a tracking action.
 */
package analytics.extensions

import app.deeplink.Deeplink
import app.util.putIfNotNull

internal class TrackUrlAction(
    private val url: Deeplink,
    private val reason: String?,
    private val loggedOut: Boolean
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(params: MutableMap<String, Any?>) {
        params["url"] = url.uri.toString()
        params.putIfNotNull("source_url", url.sourceUri?.toString())
        params.putIfNotNull("reason", reason)
        params["logged_out"] = loggedOut.not()
    }
}
