package app.endstate2

import app.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LocalBrilliantTypography

/**
 * Shows the goal length title at the start and the encouragement at the end of one full-width row.
 */
@Composable
internal fun StreakTitleContent(data: GoalAnimationInfo) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.coach_goal_end_state_title, data.length),
            style = LocalBrilliantTypography.current.bodyLarge
        )
        Text(
            text = data.encouragement,
            style = LocalBrilliantTypography.current.bodyMedium
        )
    }
}
