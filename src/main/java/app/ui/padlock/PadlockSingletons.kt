package app.ui.padlock

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Shared composable lambda instances used as slot defaults.
internal object PadlockSingletons {
    val emptyColumnLambda: @Composable ColumnScope.() -> Unit = {}
    /**
     * Default footer for showMessageDialog. Like emptyColumnLambda, it draws nothing.
     */
    val guardedLambda: @Composable ColumnScope.() -> Unit = GuardedContentLambda
}
