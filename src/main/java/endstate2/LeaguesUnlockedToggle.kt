/*
 * Records the leagues-unlocked continue with its Boolean flag, then launches SettingsViewModel2 as
 * the coroutine body in the provider's scope.
 */
package endstate2

import analytics.extensions.LeaguesTracker
import analytics.extensions.LeaguesTracker.LeagueEvent
import kotlinx.coroutines.launch

class LeaguesUnlockedToggle(
    private val receiver: EndstateProvider,
) : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
        LeaguesTracker.trackContinued(LeagueEvent.LeaguesUnlocked, p1)
        receiver.scope.launch(block = SettingsViewModel2(receiver))
    }
}
