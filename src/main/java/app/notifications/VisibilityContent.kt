/*
 * Shows an action footer inside animated visibility, full width with 16 dp side and bottom
 * padding. Its action is an ActionInvoker built from the given cleanup action.
 */
package app.notifications

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.extensions.CleanupAction

@Composable
internal fun AnimatedVisibilityScope.VisibilityContent(
    viewModel: CleanupAction
) {
    val viewModel0 = viewModel
    // Remembered for each cleanup action, so recompositions reuse the same invoker.
    val onAction = remember(viewModel0) { ActionInvoker(viewModel0, 0) }
    ActionFooter(
        onAction = onAction,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 16.dp)
    )
}
