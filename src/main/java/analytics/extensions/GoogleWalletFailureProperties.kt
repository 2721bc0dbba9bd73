/*
 * Writes the purchase failure reason's enum constant name into an analytics property map, so
 * renaming a constant changes the tracked value.
 */
package analytics.extensions

import subscription.PurchaseStatus.FailureReason

class GoogleWalletFailureProperties(
    private val failedReason: FailureReason,
): (MutableMap<String, Any?>) -> Unit {

    override fun invoke(it: MutableMap<String, Any?>) {

        it["google_wallet_failed_reason"] = failedReason.name
    }
}
