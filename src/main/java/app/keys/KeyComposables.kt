/*
 * Shows the user's key count as a clickable card. KeysCard draws a surface with a loading
 * placeholder while keys is null, and adds a border, click handling and KeysCounter only once keys
 * is present. KeysCounter passes the count to CounterText through a remembered int state and
 * animates the key icon's tint by whether the count is above zero.
 */
package app.keys

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.counter.CounterStyle
import app.counter.CounterText
import app.icons.FilledIcons
import app.icons.KeyVertical
import app.theme.Theme
import app.theme.baseShades
import app.theme.highlightShades
import app.ui.extensions.loadingPlaceholder
import content.access.ContentAccess.Keys

@Composable
fun KeysCard(keys: Keys?, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val shape = Theme.shapes.dp8Shape
    Box(
        modifier =
            modifier
                .defaultMinSize(72.dp, 48.dp)
                .background(MaterialTheme.colorScheme.surface, shape)
                .then(
                    if (keys != null) {
                        // The border appears only for loaded keys; while keys is null the card
                        // relies on loadingPlaceholder for its look.
                        Modifier.border(
                            2.dp,
                            MaterialTheme.colorScheme.baseShades.shade(200),
                            shape
                        )
                    } else {
                        Modifier
                    }
                )
                .clip(shape)
                .clickable(enabled = keys != null, role = Role.Button, onClick = onClick)
                .loadingPlaceholder(keys == null, shape),
        contentAlignment = Alignment.Center,
    ) {
        // With keys null the box stays empty but keeps its 72 by 48 dp minimum size, so the
        // placeholder has room to show.
        if (keys != null) {
            KeysCounter(
                keys,
                Modifier.defaultMinSize(minHeight = 48.dp).padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
    }
}

@Composable
fun KeysCounter(keys: Keys, modifier: Modifier = Modifier) {
    val count = keys.count
    val transition = updateTransition(count, label = "Keys Counter Transition")
    // remember keeps one state object across recompositions, and the next line writes the latest
    // count into it, so CounterText keeps the same state and sees the new value instead of
    // receiving a fresh state each time.
    val counter = remember { mutableIntStateOf(count) }
    counter.intValue = count
    // For example, when count goes from 0 to 3 the tint fades from base shade 200 to highlight
    // shade 500 over the default tween, and it fades back when the count returns to 0.
    val color by transition.animateColor(transitionSpec = { tween() }) { state ->
        if (state > 0) {
            MaterialTheme.colorScheme.highlightShades.shade(500)
        } else {
            MaterialTheme.colorScheme.baseShades.shade(200)
        }
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CounterText(
            counter,
            Theme.typography.headerSmall,
            CounterStyle.SHOWN,
            Modifier.padding(end = 4.dp),
        )
        // A null contentDescription marks the icon as decorative, so the count comes only from the
        // text beside it.
        Icon(
            imageVector = FilledIcons.KeyVertical,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = color,
        )
    }
}
