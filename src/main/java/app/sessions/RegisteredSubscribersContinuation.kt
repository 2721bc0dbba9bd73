/*
 * Holds the state of the suspending dependencies.getRegisteredSubscribers call between
 * suspensions. The fields keep the map, iterator, current subscriber name, entry, result map and
 * value it works through, and label records progress. Each resume stores the incoming result, sets
 * the sign bit of label and re-enters getRegisteredSubscribers with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sessions

import app.subscribers.SubscriberEntry
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RegisteredSubscribersContinuation(
    @JvmField val dependencies: FirebaseSessionsDependencies,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    @JvmField
    var label = 0
    @JvmField
    var subscriberMap: Map<*, *>? = null
    @JvmField
    var iterator: Iterator<*>? = null
    @JvmField
    var subscriberName: SessionSubscriber.Name? = null
    @JvmField
    var entry: SubscriberEntry? = null
    @JvmField
    var resultMap: Map<*, *>? = null
    @JvmField
    var value: Any? = null
    var result: Result<Any?> = Result.success(null)

    public final override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return dependencies.getRegisteredSubscribers(this)
    }
}
