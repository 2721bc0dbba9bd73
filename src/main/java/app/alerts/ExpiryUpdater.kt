/*
 * Sets the status to Idle once the deadline held in the pair's second value has passed, using a
 * compare-and-set retry loop.
 */
package app.alerts

import loading.LoadingState
import kotlin.Unit

private class ExpiryUpdater(private val vm: SettingsViewModel) : () -> Unit {
    override fun invoke() {
        while (true) {
            val a = vm.status.state.value
            // For example, (s, 1000) at time 1500 becomes (Idle, 1500). Before the deadline n is a
            // itself, so the set only confirms that nothing changed.
            val n = if (System.currentTimeMillis() > a.second) Pair(LoadingState.Idle, System.currentTimeMillis()) else a
            // A failed compare-and-set means another writer replaced the pair after it was read,
            // so the loop reads it again and retries.
            if (vm.status.state.compareAndSet(a, n)) return
        }
    }
}
