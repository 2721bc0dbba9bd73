/*
 * Composables for a profile-style screen. ContentScreen wraps YouContent in named screen tracking.
 * ResultsColumn stacks two blocks: ItemCard (an avatar header with a settings button and two
 * StatItem tiles) and ResultContent (one body chosen from the ResultState). Data moves down as
 * parameters, and the onClick, onViewed, onRetry and onAction callbacks are passed through
 * unchanged to the composables that fire them. Both blocks are capped at ContentWidth so they line
 * up.
 */
package app.screens

import android.icu.text.CompactDecimalFormat
import android.icu.text.NumberFormat
import android.icu.util.ULocale
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.cohort.data.LeagueError
import app.cohort.data.LeagueLocked
import app.cohort.data.LeagueNeedsXp
import app.cohort.data.LeagueUnavailable
import app.cohort.data.ResultState
import app.cohort.ui.ContinueButton
import app.cohort.ui.LeaderboardList
import app.cohort.ui.LeagueInfo
import app.cohort.ui.LeagueRow
import app.cohort.ui.ListItem
import app.icons.FilledIcons
import app.icons.Bolt as Streak
import app.ui.extensions.ComposeHelper
import app.ui.extensions.CompositionLocals.provideNamedScreenTracking as TrackScreen
import app.ui.extensions.defaultTopBarHeight
import app.ui.extensions.extendBeyondBounds
import app.navigation.Navigator
import app.navigation.destinations.YouScreenDestination
import app.text.initials
import app.theme.LocalAppShapes
import app.theme.TypographyDefaults.localTextStyles as LocalTextStyles
import app.theme.accent
import app.theme.desaturateIfNeeded
import app.theme.highlight
import app.theme.muted
import app.theme.neutral
import app.ui.components.replaceWithImage
import app.ui.extensions.maxContentWidth
import app.ui.extensions.verticalFade
import icons.Bolt
import icons.ColorIcons
import icons.KojiEarnXp
import icons.KojiOnALaptopSleeping
import icons.leagueLockedBadge

@Composable
fun StatItem(
    value: Int?,
    label: String,
    icon: ImageVector,
    color: Color,
    modifier: Modifier = Modifier
) {
    // Keyed on value, so the number is formatted again only when it changes. A null value gives
    // null, which hides the number Text below and leaves only the icon and label.
    val formattedValue = remember(value) {
        value?.let {
            // The threshold is inclusive. For example, 12345 goes through the short compact format
            // of the default FORMAT locale (12K in English), while 9999 goes through the plain
            // formatter (9,999).
            if (it >= 10_000) {
                CompactDecimalFormat.getInstance(
                    ULocale.getDefault(ULocale.Category.FORMAT),
                    CompactDecimalFormat.CompactStyle.SHORT
                ).format(it)
            } else {
                // Uses the default-locale number format, so grouping separators follow the device
                // locale.
                NumberFormat.getInstance().format(it)
            }
        }
    }

    // The border comes before the padding, so the 20dp horizontal and top and 16dp bottom padding
    // sit inside the drawn outline.
    Column(
        modifier = modifier
            .border(2.dp, MaterialTheme.colorScheme.neutral.shade(200), LocalAppShapes.current.medium)
            .padding(horizontal = 20.dp)
            .padding(top = 20.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative and has no content description; the label Text below carries
            // the meaning. The tint recolors it with the caller's color.
            Image(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(color)
            )

            // When the value is null, the row holds only the 24dp icon.
            formattedValue?.let {
                Text(text = it, style = LocalTextStyles.current.headerMedium)
            }
        }

        Text(
            text = label,
            color = MaterialTheme.colorScheme.neutral.shade(500),
            style = LocalTextStyles.current.bodyMedium
        )
    }
}

@Composable
fun SectionTitle(
    title: String?,
    color: Color,
    subtitle: String?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 60dp circle filled with the avatar color, passed through desaturateIfNeeded before
        // drawing.
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.desaturateIfNeeded(color)),
            contentAlignment = Alignment.Center
        ) {
            // A null title shows an empty string, so the circle stays as a plain colored disc.
            Text(
                text = title?.let { initials(it).uppercase() } ?: "",
                color = MaterialTheme.colorScheme.surface,
                style = LocalTextStyles.current.headerMedium
            )

            // The image, when present, covers the initials.
            if (ComposeHelper.isCompact().not() && !subtitle.isNullOrEmpty()) {
                // The subtitle is the image source. The image appears only on non-compact layouts
                // when the subtitle is non-empty. matchParentSize lets it fill the 60dp Box
                // without changing the Box's size.
                replaceWithImage(subtitle, modifier = Modifier.matchParentSize())
            }
        }

        // A null title falls back to an empty string. The text is cut to one ellipsized line,
        // because the caller bounds this row's width with weight.
        val value = title ?: ""
        Text(
            text = value,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTextStyles.current.headerMedium
        )
    }
}

/**
 * A plain Float converted to dp at each use site, so the header and the result area share one
 * maximum width.
 */
val ContentWidth = 612f

@Composable
fun ResultContent(
    state: ResultState,
    onViewed: () -> Unit,
    onRetry: () -> Unit,
    onAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 20dp top padding puts space between the border drawn by the caller and the first row.
    Column(
        modifier = modifier.padding(top = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        (state as? ResultState.WithLeague)?.league?.let {
            // Drawn before the state branches whenever the state carries a non-null league, so the
            // league row can appear together with any branch below.
            LeagueRow(league = it, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))
        }

        when {
            // The branches are checked in order and the first match wins. If none matches, nothing
            // is drawn below the optional league row.
            state is LeagueLocked -> {
                ListItem(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    leadingIcon = ColorIcons.leagueLockedBadge(MaterialTheme.colorScheme.muted),
                    title = stringResource(R.string.locked),
                    subtitle = stringResource(R.string.league_activate_subtitle),
                    trailing = {
                        ResultTrailing(state)
                    }
                )
            }

            // An Empty state that is still loading skips this branch, so it can reach only the
            // later checks.
            state is ResultState.Empty && !state.isLoading -> {
                ContinueButton(onAction, modifier = Modifier.fillMaxSize().padding(24.dp))
            }

            // The error and unavailable states share one message and illustration.
            state is LeagueError || state is LeagueUnavailable -> {
                ListItem(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    leadingIcon = ColorIcons.KojiOnALaptopSleeping,
                    subtitle = stringResource(R.string.league_could_not_load)
                )
            }

            state is LeagueNeedsXp -> {
                ListItem(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    leadingIcon = ColorIcons.KojiEarnXp,
                    subtitle = stringResource(R.string.league_earn_xp)
                )
            }

            // The leaderboard passes onRetry straight through, so retries are handled by the
            // caller of ResultContent.
            state is ResultState.Leaderboard -> {
                LeaderboardList(
                    modifier = Modifier.fillMaxSize()
                        .verticalFade(20.dp, MaterialTheme.colorScheme.surface),
                    entries = state.entries,
                    contentPadding = PaddingValues(vertical = 8.dp),
                    onRetry = onRetry
                )
                // The key is a constant, so onViewed runs once each time this branch enters
                // composition, not on every recomposition. A newer onViewed lambda passed later
                // does not restart the effect.
                LaunchedEffect("onViewed") {
                    onViewed()
                }
            }

            // Both loading variants use the same 24dp padding, so switching between them keeps the
            // layout steady.
            state is ResultState.Loading.Info -> LeagueInfo(modifier = Modifier.fillMaxSize().padding(24.dp))
            // fillMaxSize and padding claim the area, then wrapContentSize shrinks the indicator
            // to its own size and centers it there.
            state is ResultState.Loading.Spinner -> CircularProgressIndicator(
                modifier = Modifier.fillMaxSize().padding(24.dp).wrapContentSize()
            )
        }
    }
}

@Composable
fun ItemCard(
    userData: YouViewModel.UserData?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // A null userData leaves the name, color, image and both stats null. The children render
        // blanks or fallbacks for these.
        val name = userData?.name
        val color = userData?.avatarColor
        Row(
            modifier = Modifier.fillMaxWidth().extendBeyondBounds(8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Without an avatar color, the circle uses accent shade 500.
            val avatarColor = color ?: MaterialTheme.colorScheme.accent.shade(500)
            // weight(1f) gives the title all the width the settings button does not use, which
            // lets its text ellipsize.
            SectionTitle(
                title = name,
                color = avatarColor,
                subtitle = userData?.imageUrl,
                modifier = Modifier.weight(1f)
            )

            // The button has no content description. Its click goes straight to the onClick
            // supplied by ResultsColumn.
            IconButton(onClick = onClick) {
                Icon(imageVector = Icons.Default.Settings, contentDescription = null)
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The two tiles take equal weight and a minimum height of 88dp, so they stay the same
            // size even when a value is null and its number row is hidden.
            StatItem(
                value = userData?.longestStreak,
                label = stringResource(R.string.longest_streak),
                icon = FilledIcons.Streak,
                color = MaterialTheme.colorScheme.highlight.shade(500),
                modifier = Modifier.weight(1f).defaultMinSize(minHeight = 88.dp)
            )

            StatItem(
                value = userData?.lifetimeXp,
                label = stringResource(R.string.total_xp),
                icon = ColorIcons.Bolt,
                color = MaterialTheme.colorScheme.accent.shade(500),
                modifier = Modifier.weight(1f).defaultMinSize(minHeight = 88.dp),
            )
        }
    }
}

@Composable
fun ResultsColumn(
    state: ResultState,
    userData: YouViewModel.UserData?,
    onClick: () -> Unit,
    onViewed: () -> Unit,
    onRetry: () -> Unit,
    onAction: () -> Unit
) {
    // The bottom padding reserves the top bar height plus 20dp. The status bar inset is applied
    // first, so the content starts below it.
    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding()
            .padding(top = 8.dp, bottom = 20.dp + defaultTopBarHeight.value),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header keeps its natural height, while ResultContent below takes the rest of the
        // column.
        ItemCard(
            userData = userData,
            onClick = onClick,
            modifier = Modifier.maxContentWidth((ContentWidth).dp).padding(horizontal = 24.dp)
        )

        // weight(1f) lets the result area fill the height left after ItemCard. The clip comes
        // after the border and uses the same large shape, so the content is cut to the outline
        // while the border stays whole.
        ResultContent(
            state = state,
            onViewed = onViewed,
            onRetry = onRetry,
            onAction = onAction,
            modifier = Modifier
                .maxContentWidth((ContentWidth).dp)
                .padding(horizontal = 24.dp)
                .weight(1f)
                .border(2.dp, MaterialTheme.colorScheme.neutral.shade(200), LocalAppShapes.current.large)
                .clip(LocalAppShapes.current.large)
        )
    }
}

@Composable
fun ContentScreen(
    navigator: Navigator,
    viewModel: YouViewModel = hiltViewModel()
) {
    // The wrapper receives the destination, the name "you" and a null argument, and YouContent
    // draws inside it with the same view model and navigator.
    TrackScreen(YouScreenDestination, "you", null) {
        YouContent(viewModel = viewModel, navigator = navigator)
    }
}
