package app.network.api

import androidx.datastore.core.DataStore
import app.adapters.toDomainModel
import app.graphql.queries.LeaguesQuery
import app.graphql.queries.UpdateLastViewedLeaderboardRankMutation
import app.store.UpdateUserStatsCoroutine
import app.store.UserStore
import org.jalmeza.android.network.NetworkClient

class LeaguesApi(
    private val networkClient: NetworkClient,
    private val userStore: DataStore<UserStore>
) {

    suspend fun queryLeagues() =
        networkClient.query(LeaguesQuery()) { data ->
            val lifetimeXp: Int? = data.session?.activeUser?.activity?.xp?.lifetimeXp
            // The lifetime XP is written to the user store before the leagues are mapped, so stored
            // stats track the latest response.
            userStore.updateData { UpdateUserStatsCoroutine(it, StatsTransform(lifetimeXp)).invokeSuspend() }
            // A missing lifetime XP maps as zero; no leagues field yields null.
            data.leagues?.let { it.leagues.toDomainModel(lifetimeXp ?: 0) }

        }

    suspend fun setLastViewedRank(rank: Int) =
        networkClient.mutate(UpdateLastViewedLeaderboardRankMutation(rank))
}
