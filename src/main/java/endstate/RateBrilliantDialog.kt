/*
 * Shows a five-star rating dialog whose confirm button appears only after a star is chosen. The
 * chosen count is kept in a remembered Int state that starts at 0, and tapping star n sets it to
 * n. On first composition the dialog logs a show_rate_dialog action and reports the current time
 * through onShown. Confirm is delegated to RateDialogAnimated along with the same state. Cancel
 * and outside dismissal both call dismiss.
 */
package endstate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import java.time.OffsetDateTime

// Star-rating dialog; reports the time it was first shown through onShown.
@Composable
fun RateBrilliantDialog(
    onShown: (OffsetDateTime) -> Unit,
    onRatingSubmitted: () -> Unit,
    dismiss: () -> Unit,
) {
    val context = LocalContext.current
    val ratingCountState = remember { mutableIntStateOf(0) }

    // Because the key is a constant, the analytics event and onShown run once per entry into
    // composition, not on every recomposition.
    LaunchedEffect(true) {
        AnalyticsProviderHub.trackAction("show_rate_dialog", null)
        onShown(OffsetDateTime.now())
    }

    AlertDialog(
        onDismissRequest = dismiss,
        confirmButton = {
            AnimatedVisibility(visible = ratingCountState.intValue > 0) {
                // The mutable state itself is passed on, so submission reads the rating at click
                // time rather than when this button is built.
                RateDialogAnimated(onRatingSubmitted, context, dismiss, ratingCountState)()
            }
        },
        dismissButton = {
            TextButton(onClick = dismiss) {
                Text(stringResource(android.R.string.cancel))
            }
        },
        icon = {
            Icon(Icons.Filled.Star, contentDescription = null)
        },
        title = {
            Row {
                for (star in 1..5) {
                    IconButton(onClick = { ratingCountState.intValue = star }) {
                        Icon(
                            imageVector = Icons.Filled.Star,
                            contentDescription = null,
                            tint = if (star <= ratingCountState.intValue) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.outline
                            },
                        )
                    }
                }
            }
        },
    )
}
