/*
 * Renders the alert banner's body by taking the group list out of a loaded state and handing it,
 * with both toggle callbacks, to SettingsList.
 */
package app.notifications

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class AlertBannerContent(
    private val alertState: LoadingState<*>,
    private val onToggle: (NotificationSettingsViewModel.GroupItem, Boolean) -> Unit,
    private val onSecondaryToggle: (NotificationSettingsViewModel.GroupItem, Boolean) -> Unit
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun ColumnScope.invoke() {
        // Any state other than Loaded gives null here, and SettingsList receives that null as is.
        val alertCourses = (alertState as? LoadingState.Loaded<*>)?.value
        SettingsList(
            alertCourses as List<NotificationSettingsViewModel.GroupItem>?,
            onToggle,
            onSecondaryToggle,
            null
        )
    }
}
