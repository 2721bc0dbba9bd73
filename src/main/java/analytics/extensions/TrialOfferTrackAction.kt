/*
 * Records whether a trial offer exists as the "has_trial_offer" analytics parameter.
 */
package analytics.extensions

class TrialOfferTrackAction(
    val hasTrialOffer: Boolean,
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(params: MutableMap<String, Any?>) {
        params["has_trial_offer"] = this.hasTrialOffer
    }
}
