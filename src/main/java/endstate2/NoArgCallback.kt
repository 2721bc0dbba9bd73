package endstate2

import app.league.LeaguesManager

// Marks the rank change as viewed on the given leagues manager.
class NoArgCallback(
    private val receiver: LeaguesManager,
) : () -> Unit {
    /**
     * Takes no arguments, so it can be passed wherever a plain () -> Unit is expected.
     */
    override operator fun invoke() {
        receiver.onRankChangeViewed()
    }
}
