/*
 * Lays out the keys sheet row at full width, padded by the given window insets, with children
 * spaced 8 dp apart and centred vertically.
 */
package app.keys

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * The insets padding comes before defaultMinSize, so the 80 dp minimum applies inside the insets;
 * a 24 dp bottom inset makes the row at least 104 dp tall.
 */
@Composable
fun ContentKeysSheetBody(
    insets: WindowInsets,
    content: @Composable RowScope.() -> Unit
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .windowInsetsPadding(insets)
        .defaultMinSize(minHeight = 80.dp)
        .semantics {},
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
    content = content
)
