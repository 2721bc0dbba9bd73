/*
 * Reads xpState.color each time a color is requested, rather than capturing it once.
 */
package endstate

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer

class ContainerColorProvider(private val xpState: XpState) : ColorProducer {
    override fun invoke(): Color =
        xpState.color.value
}
