package app.cohort.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.cohort.data.LeaderboardEntry
import app.league.EnumHolder

/** The league panel's call to go on learning, shown before the user has a league. */
@Composable
fun ContinueButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Button(onClick = onClick) { Text(stringResource(R.string.btn_continue)) }
    }
}

/** The cohort's rows, rank, name and XP this week; the user's own row is bold. */
@Composable
fun LeaderboardList(
    modifier: Modifier,
    entries: List<LeaderboardEntry>,
    contentPadding: PaddingValues,
    onRetry: () -> Unit,
) {
    LazyColumn(modifier = modifier, contentPadding = contentPadding) {
        items(entries, key = { it.rank to it.name }) { entry ->
            val weight = if (entry.isUser) FontWeight.Bold else FontWeight.Normal
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text("${entry.rank}", fontWeight = weight)
                Text(entry.name, modifier = Modifier.weight(1f), fontWeight = weight)
                Text("${entry.xp}", fontWeight = weight)
            }
        }
        // An empty board means the cohort did not come; the user may ask again.
        if (entries.isEmpty()) {
            item { TextButton(onClick = onRetry) { Text(stringResource(R.string.retry)) } }
        }
    }
}

/** What leagues are, shown while the league panel loads. */
@Composable
fun LeagueInfo(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.what_are_leagues_button_label),
        modifier = modifier,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/** The name of the user's current league. */
@Composable
fun LeagueRow(league: EnumHolder, modifier: Modifier = Modifier) {
    Text(text = league.name, modifier = modifier, style = MaterialTheme.typography.titleMedium)
}

/** A row of the league panel: an illustration, an optional title, a subtitle and a trailing part. */
@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector,
    title: String? = null,
    subtitle: String,
    trailing: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(imageVector = leadingIcon, contentDescription = null, modifier = Modifier.size(64.dp))
        Column(modifier = Modifier.weight(1f)) {
            title?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
            Text(subtitle, style = MaterialTheme.typography.bodyMedium)
        }
        trailing?.invoke()
    }
}
