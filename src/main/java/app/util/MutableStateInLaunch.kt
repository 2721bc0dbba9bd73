/*
 * Launches a coroutine in the receiver scope that collects the timestamped flow into the given
 * mutable state.
 */
package app.util

import app.settings.state.TimestampedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

fun CoroutineScope.mutableStateInLaunch(flow: TimestampedFlow, state: MutableStateFlow<Any?>) {
    launch { flow.collect(state) }
}
