/*
 * Draws the settings action label as plain text inside a row scope.
 */
package app.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R as Res

@Composable
internal fun RowScope.SettingsButtonContent() = Text(stringResource(Res.string.action_settings))
