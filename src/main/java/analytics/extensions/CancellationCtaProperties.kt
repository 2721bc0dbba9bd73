/*
 * Writes the chosen cancellation call-to-action's string value into an analytics property map
 * under one key.
 */
package analytics.extensions

class CancellationCtaProperties(
    private val ctaType: CancellationCta,
): (MutableMap<String, Any?>) -> Unit {

    override fun invoke(map: MutableMap<String, Any?>) {

        map["cancellation_cta_type"] = ctaType.value
    }
}
