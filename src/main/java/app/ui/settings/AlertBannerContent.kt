/*
 * Lays out the editable name fields with an alert banner pinned to the bottom of the box. Both
 * share one scroll state, passed in as padding. While the banner state is Loading, the fields are
 * disabled and the banner shows that it is saving. Dismissal goes through an AlertDismissAction
 * built from the name data, screen tag and focus manager.
 */
package app.ui.settings

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import settings.AlertBanner

@Composable
internal fun BoxScope.AlertBannerContent(
    nameData: NameData?,
    bannerState: LoadingState<*>,
    padding: ScrollState,
    screenTag: String,
    logger: FocusManager?,
    onDismissBanner: () -> Unit
) {
    val isSaving = bannerState is LoadingState.Loading
    // The extra 96dp at the bottom lets the last fields scroll above the bottom-aligned banner.
    val nameFieldsModifier = Modifier.fillMaxSize().verticalScroll(padding)
        .padding(horizontal = 24.dp, vertical = 8.dp)
        .padding(bottom = 96.dp)
    NameFields(nameData = nameData, enabled = !isSaving, modifier = nameFieldsModifier)
    AlertBanner(
        padding = padding,
        isSaveEnabled = !(nameData?.fullName?.value == true),
        isSaving = isSaving,
        showDismiss = nameData != null,
        onDismiss = remember(nameData, screenTag, logger, onDismissBanner) {
            AlertDismissAction(
                nameData = nameData,
                screenTag = screenTag,
                logger = logger,
                onDismissBanner = onDismissBanner
            )
        },
        modifier = Modifier.align(Alignment.BottomCenter)
    )
}
