/*
 * Puts the subscription container, sized to fill the available space, inside an
 * animated-visibility block, passing the loading state and click callback through unchanged.
 */
package management

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import loading.LoadingState

@Composable
fun AnimatedVisibilityScope.AnimatedVisibilityContent(
    state: LoadingState<*, *>,
    onClick: () -> Unit
) {
    SubscriptionContainer(state, onClick, Modifier.fillMaxSize())
}
