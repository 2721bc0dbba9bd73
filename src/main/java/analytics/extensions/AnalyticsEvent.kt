/*
 * Writes the cancellation step and flow type values into an analytics property map, then runs the
 * optional callback on the same map, so the callback can overwrite either key.
 */
package analytics.extensions

class AnalyticsEvent(
    private val step: AnalyticsFlowStep,
    private val flowType: SubscriptionType,
    private val callback: (MutableMap<String, Any?>.() -> Unit)?,
) : (MutableMap<String, Any?>) -> Unit {

    override fun invoke(it: MutableMap<String, Any?>) {

        it["cancellation_step"] = step.value
        it["cancellation_flow_type"] = flowType.value

        callback?.invoke(it)
    }
}
