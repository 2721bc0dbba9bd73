/*
 * Builds a Compose panel that shows streak progress as a row of battery icons with goal text and
 * summary numbers. BatteryScreen wraps BatteryScreenContent in screen tracking for
 * StreakBottomSheetDestination. BatteryStatus stacks, top to bottom, a BatteryCard, the streak
 * message, an optional goal sentence and a LevelSummary. Everything reads from one nullable
 * Streak: BatteryCard swaps null for a placeholder, and the text pieces show nothing for it.
 * BatteryIcons and LevelSummary format counts into icons and labelled numbers. The outlined
 * battery vector is built once and kept in BatteryOutlinedIcon.cached, which every later
 * composition reads.
 */
package app.battery.ui

import app.state.Streak
import org.jalmeza.android.R
import app.icons.Battery
import app.icons.BatteryOutlinedIcon
import app.icons.FilledIcons
import app.theme.ButtonColors
import app.theme.LocalAppShapes as LocalBrilliantShapes
import app.theme.TypographyDefaults.localTextStyles as LocalBrilliantTypography
import app.ui.extensions.CompositionLocals
import app.navigation.destinations.StreakBottomSheetDestination
import android.icu.text.NumberFormat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalAbsoluteTonalElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.Alignment
import androidx.compose.animation.AnimatedVisibility
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * The view model defaults to a Hilt-provided instance, so callers normally pass nothing.
 */
@Composable
fun BatteryScreen(viewModel: StreakViewModel = hiltViewModel()) {
    CompositionLocals.provideScreenTracking(
        StreakBottomSheetDestination,
    ) {
        BatteryScreenContent(viewModel = viewModel)
    }
}

@Composable
fun BatteryStatus(state: Streak?, bestStreak: Int?) {
    // Bottom navigation-bar padding is added after the 24dp padding so the last row stays above
    // the system bar.
    Column(modifier = 
        Modifier.padding(24.dp).navigationBarsPadding()
    , Arrangement.spacedBy(24.dp)) {
        BatteryCard(state, Modifier.fillMaxWidth())

        TitledText(state?.message(), modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp).padding(bottom = 12.dp)
            , color = MaterialTheme.colorScheme.surfaceColorAtElevation(LocalAbsoluteTonalElevation.current))

        // With r = goal - progress, a sentence is chosen only for a non-null streak in the current
        // week with r > 0; otherwise text is null. With no active days, r < goal picks
        // claimed_goal and r == goal picks claim_goal. With active days, r < goal picks
        // last_day_goal and any larger r picks today_goal. Example: goal 5, progress 2, activeDays
        // 0 gives r = 3 < 5, so claimed_goal with count 3; with progress 0 it gives r = 5, so
        // claim_goal.
        val text = if (state != null && state.isThisWeek() && state.goal() - state.progress() > 0) if (state.activeDays() == 0 && state.goal() - state.progress() < state.goal()
            ) pluralStringResource(R.plurals.home_battery_claimed_goal, state.goal() - state.progress(), state.goal() - state.progress()
            ) else if (state.activeDays() == 0) pluralStringResource(R.plurals.home_battery_claim_goal, state.goal() - state.progress(), state.goal() - state.progress()
            ) else if (state.goal() - state.progress() >= 1 && state.goal() - state.progress() < state.goal()
            ) pluralStringResource(R.plurals.home_battery_last_day_goal, state.goal() - state.progress(), state.goal() - state.progress()
            ) else if (state.goal() - state.progress() > 0) pluralStringResource(R.plurals.home_battery_today_goal, state.goal() - state.progress(), state.goal() - state.progress()
            ) else null else null

        // The block animates in and out as a sentence appears or disappears.
        AnimatedVisibility(visible = text != null) {
            Text(text = text ?: "")
        }

        LevelSummary(state?.currentStreak(), bestStreak, modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun BatteryIcons(
    chargedCount: Int,
    batteryCount: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier,
        Arrangement.Start,
        Alignment.Top
    ) {
        // Draws one icon per battery; the first chargedCount icons are filled and the rest outlined, so
        // charged counts above batteryCount still show only batteryCount icons.
        for (value in 0 until batteryCount) {
            val charged = chargedCount > value
            // Charged slots use the shared filled icon; only uncharged slots need the outlined
            // one.
            val imageVector = if (charged) 
                FilledIcons.Battery
             else {
                // The outlined vector is built on first use and stored globally, so each later
                // uncharged slot and recomposition reuses the same instance instead of rebuilding
                // the path.
                var cachedIcon = BatteryOutlinedIcon.cached
                if (cachedIcon != null) {
                    cachedIcon
                } else {
                    val builder = ImageVector.Builder(
                        name = "BatteryOutlined",
                        defaultWidth = 10.dp,
                        defaultHeight = 16.dp,
                        viewportWidth = 10.0f,
                        viewportHeight = 16.0f
                    )
                    // The path is drawn as a black one-unit stroke with no fill, so the shape
                    // shows as an outline that the Icon tint recolors.
                    with(FilledIcons) { builder.drawPath(
                        "M3.18,0.5C2.8,0.5 2.5,0.8 2.5,1.17V2H1.18C0.8,2 0.5,2.3 0.5,2.68V13.33C0.5,13.7 0.8,14 1.18,14H2.5V14.83C2.5,15.2 2.8,15.5 3.18,15.5H6.83C7.2,15.5 7.5,15.2 7.5,14.83V14H8.83C9.2,14 9.5,13.7 9.5,13.33V2.67C9.5,2.3 9.2,2 8.83,2H7.5V1.17C7.5,0.8 7.2,0.5 6.83,0.5Z",
                        stroke = SolidColor(Color.Black),
                        strokeWidth = 1.0f
                    ) }
                    val vector = builder.build()
                    BatteryOutlinedIcon.cached = vector
                    vector
                }
            }

            // Charged slots are tinted accent 500 and empty slots neutral 200.
            val color = if (charged) ButtonColors.accentPalette(MaterialTheme.colorScheme).colorAt(500) else
                ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(200)

            // The fourth positional argument is the tint, and the null description keeps these
            // icons out of accessibility output.
            Icon(
                imageVector = imageVector,
                contentDescription = null,
                modifier = Modifier.size(
                    24.dp
                ),
                color
            )
        }
    }
}

@Composable
fun BatteryCard(state: Streak?, modifier: Modifier) {
    // A null state is replaced by Streak(0) so the row still draws. Keying on state rebuilds that
    // value only when a different state arrives.
    val streak = remember(state) { state ?: Streak(0) }
    Row(
        modifier.padding(horizontal = 8.dp),
        Arrangement.SpaceBetween,
        Alignment.CenterVertically
    ) {
        // The streak icon gets a fixed 128x48dp box with a 38dp glyph, so the battery row takes
        // the remaining width.
        StreakIcon(
            daysInARow = streak.activeDays(), isThisWeek = streak.isThisWeek(), Modifier.size(
                128.dp, 48.dp
            ), iconSize = 38.dp, style = LocalBrilliantTypography.current.headerLarge
        )
        BatteryIcons(
            streak.chargedCount(), streak.batteryCount()
        )
    }
}

/**
 * The number is shown above its label, both centered, with the label in a muted neutral 500 color.
 */
@Composable
fun titledText(
    label: String,
    value: String,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        Arrangement.spacedBy(4.dp),
        Alignment.CenterHorizontally
    ) {
        val style = LocalBrilliantTypography.current.headerSmall
        Text(
            text = value,
            textAlign = TextAlign.Center,
            style = style
        )
        val color = ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(500)
        Text(
            text = label,
            color = color,
            textAlign = TextAlign.Center,
            style = LocalBrilliantTypography.current.bodyMedium,
        )
    }
}

@Composable
fun LevelSummary(
    daysInARow: Int?,
    bestEver: Int?,
    modifier: Modifier = Modifier
) {
    // The formatter uses the default locale and is created once per composition. For example, 1234
    // becomes "1,234" under US English.
    val numberFormat: NumberFormat = remember {
        NumberFormat.getInstance()
    }
    // The lambda is remembered against the formatter so it is stable across recompositions; a null
    // count shows as blank text.
    val stringProvider = remember(numberFormat) {

        { num: Int? -> num?.let { numberFormat.format(it) } ?: "" }
    }
    Row(modifier = modifier
        .background(
            ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(100),
            LocalBrilliantShapes.current.medium
        )
        .padding(
            horizontal = 16.dp,
            vertical = 12.dp
        ),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val daysLabel = stringResource(R.string.velocity_streak_daysinarow_label)
        val daysValue = stringProvider(daysInARow)
        titledText(
            daysLabel,
            daysValue,
            Modifier.padding(vertical = 4.dp)
        )
        // The divider is 48dp tall, and its 16dp side padding keeps it clear of both number
        // columns.
        VerticalDivider(
            modifier = Modifier
                .height(
                    48.dp
                )
                .padding(
                    horizontal = 16.dp
                ),
            color = ButtonColors.neutralPalette(MaterialTheme.colorScheme).colorAt(300)
        )
        val bestLabel = stringResource(R.string.velocity_streak_bestever_label)
        val bestValue = stringProvider(bestEver)
        titledText(
            bestLabel, bestValue,
            Modifier.padding(
                vertical = 4.dp
            )
        )
    }
}
