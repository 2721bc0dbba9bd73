package app.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.cohort.data.LeagueLocked
import app.navigation.Navigator
import app.navigation.destinations.HomeScreenDestination
import app.navigation.destinations.SettingsScreenDestination

/**
 * The you screen's body: the user card and the league panel, from the view model. The panel's
 * button goes back to learning; the card's settings button opens the settings screen. A viewed
 * leaderboard tells the server the user's rank.
 */
@Composable
fun YouContent(viewModel: YouViewModel, navigator: Navigator) {
    val state by viewModel.leagueState.collectAsState()
    val userData by viewModel.userData.collectAsState()
    ResultsColumn(
        state = state,
        userData = userData,
        onClick = { navigator.navigate(SettingsScreenDestination, null) },
        onViewed = viewModel::onLeaderboardViewed,
        onRetry = viewModel::refresh,
        onAction = { navigator.navigate(HomeScreenDestination, null) },
    )
}

/** The XP still needed to unlock leagues. */
@Composable
fun ResultTrailing(state: LeagueLocked) {
    Text(text = "${state.xpToUnlock} XP")
}
