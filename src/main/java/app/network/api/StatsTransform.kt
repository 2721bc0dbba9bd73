package app.network.api

import app.startup.User

/** Writes the lifetime XP the leagues query answered into the stored stats; null keeps them as they are. */
class StatsTransform(private val lifetimeXp: Int?) : (User.Stats) -> User.Stats {
    override fun invoke(stats: User.Stats): User.Stats =
        if (lifetimeXp == null) stats else stats.copy(lifetimeXp = lifetimeXp)
}
