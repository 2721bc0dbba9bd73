/*
 * Lists the two cancellation call-to-action buttons with their tracked string values.
 */
package analytics.extensions

enum class CancellationCta(val value: String) {

    Cancel("cancel"),
    KeepPremium("keep_premium"),
}
