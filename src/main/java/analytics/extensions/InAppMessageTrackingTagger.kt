/*
 * Tags an event property map with the in-app prompt's type and variant, overwriting any existing
 * values under those keys.
 */
package analytics.extensions

import app.prompt.Prompt

class InAppMessageTrackingTagger(private val inAppMessage: Prompt) :
    (MutableMap<String, Any?>) -> Unit {

    override fun invoke(properties: MutableMap<String, Any?>) {
        properties["in_app_message_type"] = inAppMessage.type
        properties["in_app_message_variant"] = inAppMessage.variant
    }

}
