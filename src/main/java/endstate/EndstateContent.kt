/*
 * Lays out the action area of an endstate page as a column aligned to the bottom with 8 dp gaps.
 * An optional secondary slot sits above a primary raised button. The slot is filled according to
 * the EndstateAction variant: a secondary button, a pager indicator, or nothing.
 * animateContentSize smooths height changes when the slot appears or disappears. Both buttons
 * label themselves with RaisedButtonLabel.
 */
package endstate

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.button.ButtonStyle
import app.button.RaisedButton
import app.ui.components.drawPagerIndicator
import endstate2.EndstateAction
import app.endstate2.EndstatePageScope as EndstateScope
import app.ui.modifiers.elevationShadow

@Composable
fun RowScope.RaisedButtonLabel(action: EndstateAction.Button) {
    // Shows only the action's text, while the click handler and the enabled flag are wired on the
    // button itself.
    Text(text = action.text)
}

@Composable
fun EndstateScope.EndstateContent(
    action: EndstateAction.Button,
    endAction: EndstateAction = EndstateAction.Hidden,
    scrollState: ScrollState,
) {
    // Shared by both buttons and the pager indicator, so each item gets the same base modifier
    // from the page scope plus a 48 dp minimum height.
    val buttonModifier = contentModifier().defaultMinSize(minHeight = 48.dp)
    // Shadow above the actions while the content can still scroll
    val topDivider by animateDpAsState(
        if (scrollState.canScrollForward) 4.dp else 0.dp,
        label = "shadowElevation"
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .elevationShadow(topDivider)
            .padding(vertical = 8.dp)
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Bottom),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The secondary slot is drawn above the primary action, and Hidden leaves it empty
        // with no extra spacing.
        when (endAction) {
            is EndstateAction.Button -> {
                RaisedButton(
                    buttonStyle = ButtonStyle.Secondary(true),
                    onClick = endAction.onClick,
                    modifier = buttonModifier,
                    enabled = endAction.enabled,
                    content = { RaisedButtonLabel(endAction) }
                )
            }
            EndstateAction.Hidden -> {}
            is EndstateAction.PagerIndicator -> {
                drawPagerIndicator(
                    pagerState = endAction.pagerState,
                    modifier = buttonModifier.wrapContentWidth(Alignment.CenterHorizontally)
                )
            }
        }

        // The primary button is always emitted last, so with bottom alignment it stays at the
        // bottom edge whatever the secondary slot holds.
        RaisedButton(
            buttonStyle = ButtonStyle.Primary,
            onClick = action.onClick,
            modifier = buttonModifier,
            enabled = action.enabled,
            content = { RaisedButtonLabel(action) }
        )
    }
}
