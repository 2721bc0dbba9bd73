/*
 * Draws a column of three RankCard rows built from fixed CohortEntry values, ranked 1 to 3 with
 * falling XP (628, 454, 397) and the same size of 165. Each avatar color comes from shade 500 of
 * that place's palette in the current MaterialTheme color scheme.
 */
package app.endstate2

import app.league.CohortEntry
import app.cohort.ui.RankCard
import app.theme.AccentColor
import app.theme.ButtonColors
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun StreakFriendsContent() {
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
    ) {
        // Only the first-place card gets a highlight color. The color is wrapped in
        // rememberUpdatedState, so the State object stays the same while its value follows the
        // color on each recomposition.
        RankCard(
            CohortEntry(
                name = "Alex",
                avatarColor = ButtonColors.asAvatarColor(
                    ButtonColors.firstPlacePalette(MaterialTheme.colorScheme).shade(500)
                ),
                xp = 628,
                rank = 1,
                size = 165
            ),
            highlightColor = rememberUpdatedState(AccentColor.Promotion.color())
        )
        // The second and third cards pass no highlightColor, so RankCard uses its own default.
        RankCard(
            CohortEntry(
                name = "Sam",
                avatarColor = ButtonColors.asAvatarColor(
                    ButtonColors.secondPlacePalette(MaterialTheme.colorScheme).shade(500)
                ),
                xp = 454,
                rank = 2,
                size = 165
            )
        )
        RankCard(
            CohortEntry(
                name = "Kim",
                avatarColor = ButtonColors.asAvatarColor(
                    ButtonColors.thirdPlacePalette(MaterialTheme.colorScheme).shade(500)
                ),
                xp = 397,
                rank = 3,
                size = 165
            )
        )
    }
}
