package app.ui.padlock

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Column content that draws nothing.
internal val GuardedContentLambda: @Composable ColumnScope.() -> Unit = {}
