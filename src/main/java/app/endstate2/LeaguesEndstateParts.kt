package app.endstate2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.league.Endstate
import org.jalmeza.android.R

// Written from their one caller, LeaguesEndstatePages, in their plainest working form.

/** The steps of the leagues end state: the splash, the leaderboard (just unlocked or not), the explainer. */
enum class EndstatePageType { Splash, LeaderboardDefault, LeaderboardUnlocked, WhatAreLeagues }

/** The pages of the "what are leagues" explainer. */
enum class WhatAreLeaguesPage { WhatAreLeagues }

/** The horizontal padding of an end-state page's text. */
val EndstateHorizontalPadding = 24.dp

/** The widest an end-state page's text grows. */
val EndstateContentMaxWidth = 600.dp

/** The explainer's page: its title. */
@Composable
internal fun WhatAreLeaguesPageContent(scope: EndstatePageScope, page: WhatAreLeaguesPage, scrollState: ScrollState) {
    TitleWithSubtitle(scope = scope, title = stringResource(R.string.what_are_leagues_button_label)) {}
}

/** The league's splash: the league's end-state message, what the cohort's week ended with. */
@Composable
internal fun LeaguesSplash(scope: EndstatePageScope, cohort: Endstate) {
    TitleWithSubtitle(scope = scope, title = cohort.title, subtitle = cohort.subtitle) {}
}
