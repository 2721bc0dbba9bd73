package app.settings.layout

import androidx.compose.foundation.layout.ColumnScope

/** The scope a settings page gives its content: the page's column. */
class SettingsPageScope(column: ColumnScope) : ColumnScope by column
