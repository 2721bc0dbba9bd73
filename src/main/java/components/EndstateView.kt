/*
 * Builds the end-state screen. showEndstate places a scrollable details area and a button area
 * inside EndstatePage. showDetails fills the details area with Koji and a title and body speech
 * bubble. A single ScrollState is created inside the page content and passed to both showDetails
 * and EndstateContent, so the two read the same scroll position.
 */
package components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import endstate.EndstateContent
import endstatebutton.EndstateButtons.ButtonAction
import app.endstate2.EndstateDimens
import endstatepage.EndstatePage
import org.jalmeza.android.R
import app.ui.components.GoalStrings
import util.isLandscape

/**
 * Shows the end-state details above a single Next button that calls onContinue when tapped.
 */
@Composable
fun showEndstate(
    onViewed: () -> Unit,

    onContinue: () -> Unit,
) {
    // onViewed goes straight to EndstatePage, and this function never calls it itself.
    EndstatePage(
        modifier = Modifier.fillMaxSize(),
        onViewed = onViewed,
    ) {
        val scrollState = rememberScrollState()

        // weight(1f) gives the details whatever space the button content leaves, and the
        // verticalScroll inside lets longer text scroll within that space.
        showDetails(
            scrollState = scrollState,
            modifier = Modifier.fillMaxWidth().weight(1f),
        )

        // The button uses the shared Next string and enabled is fixed at true, so a tap always
        // reaches onContinue.
        EndstateContent(
            buttonAction = ButtonAction(
                text = stringResource(R.string.app_next),
                onClick = onContinue,
                enabled = true,
            ),
            scrollState = scrollState,
        )
    }
}

@Composable
internal fun showDetails(
    scrollState: ScrollState,
    modifier: Modifier,
) {
    // Despite its name, this holds the whole Configuration and is read only for isLandscape.
    // Reading it here recomputes the padding whenever the configuration changes.
    val orientation = LocalConfiguration.current

    // Landscape has less height, so vertical padding drops from 32.dp to 16.dp there.
    Box(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(
                horizontal = EndstateDimens.horizontalPadding,
                vertical = if (orientation.isLandscape) 16.dp else 32.dp,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // scale only changes drawing, not layout. The layout reserves 128.dp, but Koji is drawn
        // about 230.4.dp wide (128 × 1.8) and spills past that slot.
        showKojiWithBubble(
            message = GoalStrings(
                stringResource(R.string.endstate_v2_title),
                stringResource(R.string.endstate_v2_body),
            ),
            kojiModifier = Modifier
                .size(128.dp)
                .scale(1.8f, 1.8f),
        )
    }
}
