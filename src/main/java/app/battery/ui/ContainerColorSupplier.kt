/*
 * Reads the container color State anew on each call, returning its current value.
 */
package app.battery.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class ContainerColorSupplier(val containerColor: State<Color>) : () -> Color {
    override fun invoke(): Color {
      return this.containerColor.value
    }
}
