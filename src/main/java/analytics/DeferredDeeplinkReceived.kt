package analytics

import android.net.Uri

/**
 * Properties of the "deferred_deeplink_url_received_from_fb" event: the link Facebook handed over.
 */
class DeferredDeeplinkReceived(private val uri: Uri) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(params: MutableMap<String, Any?>) {
        params["url"] = uri.toString()
    }
}
