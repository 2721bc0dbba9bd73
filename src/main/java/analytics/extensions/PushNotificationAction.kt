/*
 * Copies a push notification's fields into an analytics property map through putIfNotNull. It then
 * attaches the whole raw payload, serialized with JSONObject, under a debug key.
 */
package analytics.extensions

import logging.Logger
import app.util.putIfNotNull
import org.json.JSONObject

class PushNotificationAction (
  private val title: String?,
  private val text: String?,
  private val linkUrl: String?,
  private val channelId: String?,
  private val failureReason: String?,
  private val rawPayload: Map<String, Any?>,
) : (MutableMap<String, Any?>) -> Unit {

  override fun invoke(map: MutableMap<String, Any?>) {
    map.putIfNotNull("title", title)
    map.putIfNotNull("text", text)
    map.putIfNotNull("linkUrl", linkUrl)
    map.putIfNotNull("channelId", channelId)
    map.putIfNotNull("failureReason", failureReason)
    // If the payload cannot be serialized, the failure is logged with the payload in its message.
    // The map keeps the fields already written and only lacks the debug key.
    try {
      val rawJson = JSONObject(rawPayload).toString()
      map["debug_raw_push_notif_payload"] = rawJson
    } catch (exception: Exception) {
      Logger.e(
        "NotificationAnalytics",
        IllegalStateException("Failed to serialize push notification data: $rawPayload", exception)
      )
    }
  }

}
