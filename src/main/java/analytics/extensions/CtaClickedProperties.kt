/*
 * Records whether a clicked call-to-action was the premium or the free option as a string.
 */
package analytics.extensions

class CtaClickedProperties(
    private val isPremium: Boolean,
): (MutableMap<String, Any?>) -> Unit {

    override fun invoke(map: MutableMap<String, Any?>) {

        map["cta_clicked"] = if (isPremium) "premium" else "free"
    }
}
