/*
 * Shows the streak-freeze prompt page as a weighted column holding a badge and a title with
 * subtitle, followed by EndstateContent with a single "got it" button that calls onContinue. One
 * remembered Padding value goes to both the column's border modifier and EndstateContent, so the
 * two use the same insets.
 */
package app.endstate2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import endstate.EndstateContent
import endstate2.EndstateAction

@Composable
fun EndstatePageScope.EndstateMessageContent(
    onContinue: () -> Unit
) {
    val padding: Padding = BorderModifiers.rememberPadding()

    // weight(1f) makes this column take its share of the free height among weighted siblings in
    // the receiver's layout.
    val baseModifier = Modifier.fillMaxWidth().weight(1f)
    val paddedModifier: Modifier = BorderModifiers.padded(baseModifier, padding, false)
    val modifier = ModifierHelper.fillWidth(paddedModifier).padding(bottom = 24.dp)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one after the badge have equal weight, so the free height splits
        // evenly. With 200dp spare, 100dp sits above the badge and 100dp between the badge and the
        // title, which leaves the title at the bottom.
        Spacer(modifier = Modifier.weight(1f))
        badgeModifier()
        CelebrationSections.showStreaksForgiveBadge(
            modifier = Modifier.contentWidth(EndstateDimens.BadgeWidth)
        )
        Spacer(modifier = Modifier.weight(1f))
        CelebrationSections.showTitleWithSubtitle(
            title = stringResource(R.string.freeze_streak_prompt_title),
            subtitle = stringResource(R.string.freeze_streak_prompt_message),
            modifier = textModifier()
        )
    }

    EndstateContent(
        pageScope = this,
        leftButton = EndstateAction.ButtonAction(
            text = stringResource(R.string.got_it),
            isLoading = false,
            onClick = onContinue
        ),
        rightButton = null,
        padding = padding
    )
}
