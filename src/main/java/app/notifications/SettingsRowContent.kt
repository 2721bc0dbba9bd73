/*
 * Lays out two loading checkboxes in a vertically centered row, one for the self setting and one
 * for the peers setting. Each checkbox is sidePadding wide, with 4 dp between them.
 */
package app.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
internal fun SettingsRowContent(
    selfState: NotificationSettingsViewModel.SaveStatus,
    onSelfToggle: (Boolean) -> Unit,
    sidePadding: Dp,
    selfEnabled: Boolean,
    peersState: NotificationSettingsViewModel.SaveStatus,
    onPeersToggle: (Boolean) -> Unit
) = Row(
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    LoadingCheckbox(selfState, onSelfToggle, Modifier.width(sidePadding), selfEnabled)
    // Only the first checkbox receives an enabled flag; this one is called without one.
    LoadingCheckbox(peersState, onPeersToggle, Modifier.width(sidePadding))
}
