package app.cancel

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Keeps one shared composable lambda that calls ComparisonTableContent in a column.
 */
object ComparisonTableHolder {
	val TABLE: @Composable ColumnScope.() -> Unit = {
		ComparisonTableContent()
	}
}
