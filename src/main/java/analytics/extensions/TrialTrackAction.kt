/*
 * Sets the "is_trial" analytics parameter to the captured flag.
 */
package analytics.extensions

class TrialTrackAction(
    val isTrial: Boolean,
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(params: MutableMap<String, Any?>) {
        params["is_trial"] = this.isTrial
    }
}
