/*
 * Shows the name settings screen. Name data is passed only when the name state is Loaded, and null
 * for any other state.
 */
package app.ui.settings

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Composable
internal fun BoxScope.SettingsErrorContent(
    nameState: LoadingState<NameData?>,
    bannerState: LoadingState<*>,
    onDismiss: () -> Unit
) {
    NameSettingsScreen(
        nameData = (nameState as? LoadingState.Loaded)?.value, 
        bannerState = bannerState, 
        onDismissBanner = onDismiss
    )
}
