/*
 * Groups the xp reward, streak and league; each may be null.
 */
package endstate2

import app.league.UserLeague
import app.state.Streak

data class EndstateData(
    val xp: XpReward?,
    val streak: Streak?,
    val league: UserLeague?,
)
