/*
 * Captures the settings screen's current values and change callbacks, and renders them as a
 * composable lambda with a t_2 receiver.
 */
package app.settings

import F.t_2
import androidx.compose.runtime.Composable
import app.startup.User
import app.store.DisplayFormat
import app.store.ThemeMode

class SettingsPageContent(
    val user: User?,
    val themeMode: ThemeMode,
    val displayFormat: DisplayFormat,
    val environment: String,
    val webViewDebugging: Boolean,
    val environmentPickerOnClick: () -> Unit,
    val onCopyUserId: () -> Unit,
    val onThemeModeChanged: (ThemeMode) -> Unit,
    val onDisplayFormatChanged: (DisplayFormat) -> Unit,
    val onWebViewDebuggingChanged: (Boolean) -> Unit,
) : @Composable t_2.() -> Unit {
    @Composable
    override fun invoke(scope: t_2) {
        // Passes all ten captured values to SettingsContent by position, so their order must match
        // that function's parameters.
        SettingsContent(user, themeMode, displayFormat, environment, webViewDebugging, environmentPickerOnClick, onCopyUserId, onThemeModeChanged, onDisplayFormatChanged, onWebViewDebuggingChanged)
    }

}
