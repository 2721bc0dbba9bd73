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
            val streak: Int? = data.session?.activeUser?.activity?.streak?.current
            // The streak is written to the user store before the leagues are mapped, so stored
            // stats track the latest response.
            userStore.updateData(UpdateUserStatsCoroutine(StatsTransform(streak), null))
            // A missing streak maps as zero; no leagues field yields null.
            data.leagues?.let { toDomainModel(it.leagues, streak ?: 0) }

        }

    suspend fun setLastViewedRank(rank: Int) =
        networkClient.mutate(UpdateLastViewedLeaderboardRankMutation(rank))
}
