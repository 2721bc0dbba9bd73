/*
 * Hosts screen content above an action bar that slides in from the bottom when there are actions
 * to show. Content takes all remaining height, and the bar sits below it.
 */
package app.ui.actions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import app.ui.state.rememberLastNonNull

@Composable
fun render(
    modifier: Modifier,
    actions: StepperActions?,
    content: @Composable () -> Unit
) {
    val visible by rememberUpdatedState(
        if (actions != null) {
            // The bar shows if either button is anything other than NoneSpec, EmptySpec included.
            // Null actions hide it.
            !actions.primary.equals(ButtonSpec.NoneSpec) || actions.secondary != ButtonSpec.NoneSpec
        } else {
            false
        }
    )
    // Null is passed whenever the bar is hidden, so lastActions can keep the last shown pair to
    // draw during the slide-out.
    val lastActions = rememberLastNonNull(if (actions != null && visible) actions else null)

    Column(
        modifier = modifier
    ) {
        Box(modifier = Modifier.fillMaxWidth().weight(1f, fill = true)) {
            content()
        }
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically { it },
            exit = slideOutVertically { it }
        ) {
            // Renders from the remembered actions, not from the current argument, which may
            // already be null during the exit animation.
            lastActions.value?.let { renderPair(it.primary, it.secondary, Modifier, it.elevate) }
        }
    }
}
