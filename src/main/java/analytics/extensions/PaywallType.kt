/*
 * Names each paywall placement with the string that analytics records for it.
 */
package analytics.extensions

enum class PaywallType(val value: String) {

    Endstate("endstate"),
    Nux("nux"),
    Rux("rux"),
    PaywallTab("premium_tab"),
}
