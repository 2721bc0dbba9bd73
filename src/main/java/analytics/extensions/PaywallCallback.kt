package analytics.extensions

/**
 * Adds the shown paywall's type to a "displayed_b2_paywall" event, under "paywall_type" as the
 * older MobileNativeUiAnalyticsProvider sent it.
 */
class PaywallCallback(private val paywall: PaywallType) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(attributes: MutableMap<String, Any?>) {
        attributes["paywall_type"] = paywall.value
    }
}
