package endstate2

import app.league.LeaguesManager as EndstateRepository

// Marks the rank change as viewed on the given repository.
class NoArgCallback(
    private val receiver: EndstateRepository,
) : () -> Unit {
    /**
     * Takes no arguments, so it can be passed wherever a plain () -> Unit is expected.
     */
    override operator fun invoke() {
        receiver.onRankChangeViewed()
    }
}
