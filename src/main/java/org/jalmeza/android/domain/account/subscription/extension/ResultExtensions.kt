@file:JvmName("ResultExtensions")

package org.jalmeza.android.domain.account.subscription.extension

import kotlinx.coroutines.channels.ProducerScope

/** Sends [result] to the producer's channel from a (non-suspending) callback. */
fun <T> sendResult(channel: ProducerScope<Result<T>>, result: Result<T>) {
    channel.trySend(result)
}
