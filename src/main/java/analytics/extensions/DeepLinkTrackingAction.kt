/*
 * Adds the full deep link URI to an analytics parameter map as app_startup_full_path.
 */
package analytics.extensions

import android.net.Uri

class DeepLinkTrackingAction(private val uri: Uri) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(params: MutableMap<String, Any?>) {
        params["app_startup_full_path"] = uri.toString()
    }
}
