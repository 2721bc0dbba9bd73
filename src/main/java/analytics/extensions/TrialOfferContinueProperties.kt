/*
 * Records whether a trial offer was available when the user continued.
 */
package analytics.extensions

class TrialOfferContinueProperties(
    private val hasTrialOffer: Boolean,
): (MutableMap<String, Any?>) -> Unit {

    override fun invoke(it: MutableMap<String, Any?>) {

        it["has_trial_offer"] = hasTrialOffer
    }
}
