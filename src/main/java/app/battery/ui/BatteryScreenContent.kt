package app.battery.ui

import android.icu.text.NumberFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.icons.Bolt
import app.icons.FilledIcons
import app.theme.ButtonColors
import app.theme.LocalAppShapes

/**
 * Written from its caller (BatteryScreen): the streak sheet's content, the stored streak as
 * BatteryStatus draws it. The best-ever count is kept nowhere in the user store, so it stays blank.
 */
@Composable
fun BatteryScreenContent(viewModel: StreakViewModel) {
    val stats by viewModel.streakState.collectAsState()
    BatteryStatus(stats?.streak, null)
}

/**
 * Written from its caller (BatteryCard): the streak's days in a row beside its bolt, in the accent
 * colour while the streak stands in the current week.
 */
@Composable
fun StreakIcon(daysInARow: Int, isThisWeek: Boolean, modifier: Modifier, iconSize: Dp, style: TextStyle) {
    Row(modifier, Arrangement.spacedBy(4.dp), Alignment.CenterVertically) {
        val palette = if (isThisWeek) ButtonColors.accentPalette(MaterialTheme.colorScheme) else ButtonColors.neutralPalette(MaterialTheme.colorScheme)
        Icon(FilledIcons.Bolt, contentDescription = null, modifier = Modifier.size(iconSize), tint = palette.colorAt(500))
        // Grouped in the default locale, as the sheet's summary (LevelSummary) shows the same count.
        val formatter = remember { NumberFormat.getInstance() }
        Text(formatter.format(daysInARow), style = style)
    }
}

/** Written from its caller (BatteryStatus): the streak's message on a card of the given colour; nothing without one. */
@Composable
fun TitledText(text: String?, modifier: Modifier, color: Color) {
    if (text != null) {
        Text(text, modifier.background(color, LocalAppShapes.current.medium).padding(16.dp))
    }
}
