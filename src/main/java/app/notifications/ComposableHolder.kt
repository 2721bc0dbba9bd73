/*
 * Holds one shared composable lambda that draws the settings button label.
 */
package app.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableHolder {
    val settingsButtonContent: @Composable RowScope.() -> Unit = { SettingsButtonContent() }
}
