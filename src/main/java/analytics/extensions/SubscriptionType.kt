/*
 * Maps the trial and full subscription kinds to their tracked string values.
 */
package analytics.extensions

enum class SubscriptionType(val value: String) {

    Trial("trial"),
    Full("subscription"),
}
