/*
 * Puts the given reason string into an analytics parameter map under the reason key.
 */
package analytics.extensions

internal class TrackReasonAction(private val reason: String) :
    (MutableMap<String, Any?>) -> Unit {
    override fun invoke(params: MutableMap<String, Any?>) {
        params["reason"] = reason
    }
}
