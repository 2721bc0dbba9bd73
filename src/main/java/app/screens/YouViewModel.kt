package app.screens

import androidx.compose.ui.graphics.Color
import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.adapters.League
import app.api.adapters.LeaguesData
import app.cohort.data.LeaderboardEntry
import app.cohort.data.LeagueError
import app.cohort.data.LeagueLocked
import app.cohort.data.LeagueNeedsXp
import app.cohort.data.LeagueUnavailable
import app.cohort.data.ResultState
import app.graphql.queries.LeaguesQuery
import app.graphql.queries.UpdateLastViewedLeaderboardRankMutation
import app.league.EnumHolder
import app.network.api.StatsTransform
import app.network.api.UserApi
import app.store.UpdateUserStatsCoroutine
import app.store.UserStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.jalmeza.android.network.NetworkClient

/**
 * The you screen's data: the signed-in user's name and lifetime XP from the user store, the
 * longest streak from the server's streaks query, and the league panel's state from the server's
 * leagues query.
 */
@HiltViewModel
class YouViewModel @Inject constructor(
    private val userApi: UserApi,
    private val userStore: DataStore<UserStore>,
    private val networkClient: NetworkClient,
) : ViewModel() {

    /** What the user card shows; a null field is not drawn (or drawn in a default). */
    data class UserData(
        val name: String?,
        val avatarColor: Color?,
        val imageUrl: String?,
        val longestStreak: Int?,
        val lifetimeXp: Int?,
    )

    private val longestStreak = MutableStateFlow<Int?>(null)

    val userData: StateFlow<UserData?> = combine(userStore.data, longestStreak) { store, longest ->
        val user = store.user
        // The stored user has no avatar colour or picture: the card draws its default colour and the
        // initials.
        UserData(
            name = listOfNotNull(user.firstName, user.lastName).joinToString(" ").ifBlank { null },
            avatarColor = null,
            imageUrl = null,
            longestStreak = longest,
            lifetimeXp = store.stats?.lifetimeXp,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val league = MutableStateFlow<ResultState>(ResultState.Loading.Spinner)

    /**
     * The league panel: a spinner until the leagues query answers, then the user's league state;
     * a failed query says the league could not load.
     */
    val leagueState: StateFlow<ResultState> = league.asStateFlow()

    init {
        refresh()
    }

    /**
     * Asks the server again for the user's streaks (a failure keeps what was shown) and for the
     * user's leagues.
     */
    fun refresh() {
        viewModelScope.launch {
            userApi.fetchStreaks().onSuccess { streaks ->
                streaks?.streak?.let { longestStreak.value = it.longestStreakDays }
            }
        }
        viewModelScope.launch {
            networkClient.query(LeaguesQuery()) {
                // The answer's lifetime XP goes into the stored stats the card reads, as LeaguesApi.queryLeagues writes it.
                userStore.updateData { store -> UpdateUserStatsCoroutine(store, StatsTransform(it.session?.activeUser?.activity?.xp?.lifetimeXp)).invokeSuspend() }
                it.leagues?.leagues.toResultState()
            }
                .onSuccess { league.value = it }
                .onFailure { league.value = LeagueError }
        }
    }

    /**
     * The leaderboard was seen: tells the server the user's rank on it (the server answers it as
     * the user's previous rank from then on). Nothing is sent while no leaderboard is shown.
     */
    fun onLeaderboardViewed() {
        val rank = (league.value as? ResultState.Leaderboard)?.entries?.firstOrNull { it.isUser }?.rank ?: return
        viewModelScope.launch {
            networkClient.mutate(UpdateLastViewedLeaderboardRankMutation(rank))
        }
    }
}

/**
 * The league panel's state for the leagues the server answers: locked with the XP still needed,
 * in a league but not in this week's cohort (no XP yet), or the cohort's leaderboard with the
 * user's row marked; no leagues object means leagues are not offered.
 */
private fun LeaguesData?.toResultState(): ResultState {
    this ?: return LeagueUnavailable
    onLeaguesLocked?.let { return LeagueLocked(it.xpToUnlockLeagues) }
    onLeaguesInactive?.let { return LeagueNeedsXp(it.currentLeague?.league?.toLevel()) }
    onLeaguesActive?.let { active ->
        val me = active.player.leaguePlayer.uuid
        return ResultState.Leaderboard(
            league = active.currentLeague?.league?.toLevel(),
            entries = active.leaderboard.map {
                val player = it.leaguePlayer
                LeaderboardEntry(rank = player.rank, name = player.name, xp = player.activeCohortXp, isUser = player.uuid == me)
            },
        )
    }
    return LeagueUnavailable
}

private fun League.toLevel() = EnumHolder(position = level, name = name, iconUrl = iconUrl)
