package app.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.install.StringResources

/**
 * Label for the settings action button, resolved from string resources on each composition.
 */
@Composable
internal fun RowScope.SettingsButtonContent() = Text(StringResources.get(Res.string.action_settings))
