package app.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.cohort.data.LeagueLocked
import app.navigation.Navigator
import app.navigation.destinations.HomeScreenDestination

/**
 * The you screen's body: the user card and the league panel, from the view model. The panel's
 * button goes back to learning. The card's settings button has no screen to open while
 * SettingsScreenDestination is out of the build (its AlertSettingsRoute exists nowhere), and a
 * viewed leaderboard has nothing to report to while the leagues data layer is out.
 */
@Composable
fun YouContent(viewModel: YouViewModel, navigator: Navigator) {
    val state by viewModel.leagueState.collectAsState()
    val userData by viewModel.userData.collectAsState()
    ResultsColumn(
        state = state,
        userData = userData,
        onClick = { },
        onViewed = { },
        onRetry = viewModel::refresh,
        onAction = { navigator.navigate(HomeScreenDestination, null) },
    )
}

/** The XP still needed to unlock leagues. */
@Composable
fun ResultTrailing(state: LeagueLocked) {
    Text(text = "${state.xpToUnlock} XP")
}
