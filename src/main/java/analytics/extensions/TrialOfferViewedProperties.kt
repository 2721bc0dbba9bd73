/*
 * Records whether a trial offer was available when it was viewed.
 */
package analytics.extensions

class TrialOfferViewedProperties(
    val hasTrialOffer: Boolean,
): (MutableMap<String, Any?>) -> Unit {

    override fun invoke(it: MutableMap<String, Any?>) {

        it["has_trial_offer"] = hasTrialOffer
    }
}
