package app.subscription2

import app.compare.PairEquality
import app.flowext.onDispatcher
import app.flowext.switchLatest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Maps the stored user data, drops repeated values, hands the latest one to
 * [StoreUpdateTransform] and runs the whole flow on the IO dispatcher.
 */
fun userStoreUpdates(receiver: SubscriptionManagerImpl): Flow<*> {
    val data = receiver.store.data
    val mapped = StoreDataFlow(data)
    val equality = PairEquality(1)
    // Consecutive values that PairEquality judges equal are dropped before StoreUpdateTransform
    // sees them.
    val latest = switchLatest(mapped.distinctUntilChanged(equality), StoreUpdateTransform(null, receiver))
    // The whole chain above, including store reads, runs on Dispatchers.IO.
    return onDispatcher(latest, Dispatchers.IO)
}
