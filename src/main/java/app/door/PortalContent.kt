/*
 * Renders a PortalImage for the given content, which is shown as active only when both the primary
 * and enabled flags are true.
 */
package app.door

import F.k_2
import androidx.compose.runtime.Composable
import app.state.ConstraintScope

internal class PortalContent(
    private val content: ConstraintScope,
    private val isPrimary: Boolean,
    private val isEnabled: Boolean
) {
    @Composable
    operator fun k_2.invoke() {
        PortalImage(content = content, isActive = isPrimary && isEnabled)
    }
}
