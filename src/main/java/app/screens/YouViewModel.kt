package app.screens

import androidx.compose.ui.graphics.Color
import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cohort.data.LeagueUnavailable
import app.cohort.data.ResultState
import app.network.api.UserApi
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

/**
 * The you screen's data: the signed-in user's name and lifetime XP from the user store, the
 * longest streak from the server's streaks query, and the league panel's state.
 */
@HiltViewModel
class YouViewModel @Inject constructor(
    private val userApi: UserApi,
    userStore: DataStore<UserStore>,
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

    /**
     * The league panel. The leagues data layer (LeaguesApi, LeaguesQuery and their adapters) is not
     * in the build, so the panel says the league could not load.
     */
    val leagueState: StateFlow<ResultState> = MutableStateFlow<ResultState>(LeagueUnavailable).asStateFlow()

    init {
        refresh()
    }

    /** Asks the server again for the user's streaks; a failure keeps what was shown. */
    fun refresh() {
        viewModelScope.launch {
            userApi.fetchCourseProgress().onSuccess { streaks ->
                streaks?.streak?.let { longestStreak.value = it.longestStreakDays }
            }
        }
    }
}
