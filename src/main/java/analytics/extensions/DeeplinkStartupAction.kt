/*
 * Records a deeplink on an event map. The path goes through putOptional because Uri.getPath can
 * return null. The full URI string is always written.
 */
package analytics.extensions

import android.net.Uri
import app.util.putIfNotNull as putOptional

class DeeplinkStartupAction(
    val uri: Uri
) : Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(event: MutableMap<String, Any?>) {
        event.putOptional("deeplink_path", uri.path)
        event["app_startup_full_path"] = uri.toString()
    }
}
