/*
 * Renders a PortalBackdrop from a lesson state and three flags, marking it primary only when the
 * state is Complete. The compact, enabled and dismissable flags pass through unchanged.
 */
package app.door

import F.k_2
import androidx.compose.runtime.Composable
import courses.icp.state.LessonState

internal class CompletePortalContent(
    private val state: LessonState,
    private val isCompact: Boolean,
    private val isEnabled: Boolean,
    private val isDismissable: Boolean
) {
    @Composable
    operator fun k_2.invoke() {
        PortalBackdrop(
            isPrimary = state == LessonState.Complete,
            isCompact = isCompact,
            isEnabled = isEnabled,
            isDismissable = isDismissable
        )
    }
}
