/*
 * For mode 0, casts the receiver to the view model and refreshes its account manager. Any other
 * mode treats the receiver as a LifecycleRefresher, so a receiver that does not match its mode
 * fails the cast.
 */
package ui.settings.email

class RefreshEmailDataAction(private val mode: Int, private val receiver: Any) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> { (receiver as EmailSettingsViewModel).accountManager.refresh() }
            else -> { run {
        val receiver = receiver as LifecycleRefresher
        // Refreshes only when there is no active target or the lifecycle is inactive.
        if (receiver.activeTarget == null || receiver.lifecycle.currentState() == LifecycleState.Inactive) {
            receiver.onRefresh()
        }
    } }
        }
    }
}
