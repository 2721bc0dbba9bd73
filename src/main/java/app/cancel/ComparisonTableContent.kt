/*
 * A column-scoped composable whose body emits no UI and returns Unit.
 */
package app.cancel

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.ComparisonTableContent() = Unit
