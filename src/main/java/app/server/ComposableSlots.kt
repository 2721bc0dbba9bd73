/*
 * Holds two shared composable slot lambdas: an empty slot and a row slot showing the text Add.
 */
package app.server

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSlots {

    val placeholderSlot: @Composable () -> Unit = {}

    val addButtonSlot: @Composable RowScope.() -> Unit = {
        Text("Add")
    }

}
