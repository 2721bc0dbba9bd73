/*
 * Draws the control for one setting as animated content: a centered spinner while the target state
 * is Loading, and otherwise a checkbox. Each instance holds a modifier, a state, a check callback
 * and a disabled flag. An AnimatedContent scope calls invoke once for each target state.
 */
package app.notifications

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.theme.palette

internal class AnimatedStateContent(
    private val modifier: Modifier,
    private val state: NotificationSettingsViewModel.SettingState,
    private val onChecked: (Boolean) -> Unit,
    private val disabled: Boolean
) {
    /**
     * Any target state other than Loading shows a checkbox that is ticked only for Enabled, so
     * every other state appears unticked; the checkbox accepts input only when disabled is false.
     */
    @Composable
    fun AnimatedContentScope.invoke(
        targetState: NotificationSettingsViewModel.SettingState
    ) {
        val state0 = targetState
        val state1 = state
        val onChecked = onChecked
        val disabled = disabled
        // Branches on the animated target state, and the checkbox below reads the same target
        // state, so each body keeps its own value during a transition.
        when (state0) {
            NotificationSettingsViewModel.SettingState.Loading -> Box(modifier = modifier) {
                // The 24 dp spinner sits in a Box that carries the caller's modifier, so both
                // branches are sized by the same modifier.
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp).align(Alignment.Center),
                    strokeWidth = 3.dp,
                    trackColor = MaterialTheme.colorScheme.palette.shade(100),
                    strokeCap = StrokeCap.Round,
                )
            }
            else -> Checkbox(
                checked = state0 == NotificationSettingsViewModel.SettingState.Enabled,
                onCheckedChange = onChecked,
                enabled = disabled.not(),
                modifier = modifier,
            )
        }
    }
}
