package app.subscription2

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Follows the purchases instance and the stored user and brings the purchases
 * configuration in line whenever either of them changes.
 */
suspend fun syncPurchasesConfiguration(manager: SubscriptionManagerImpl) {
    val users = manager.store.data
        .map { it.user }
        .distinctUntilChanged(purchaseInfoEquality)
    combine(manager.purchasesState, users) { purchases, user ->
        SyncPurchasesConfigurationJob(manager).run(purchases, user)
    }.collect()
}
