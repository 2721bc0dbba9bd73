/*
 * Lays out the endstate page body: a scrollable, weighted area with a width-limited header image,
 * followed by EndstateContent with two buttons. The button labels come from string resources, and
 * the clicks go to the two constructor callbacks. The same scroll state drives the header area and
 * is handed to EndstateContent.
 */
package app.endstate2

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import device.isCompactScreen
import endstate.EndstateContent
import endstate2.EndstateAction
import onboarding.OnboardingScreens

/**
 * Endstate page content with a header image and two action buttons.
 *
 * @param onPrimaryClick Callback for primary button click
 */
class EndstateButtonsContent(
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit
) : (EndstatePageScope, Composer, Int) -> Unit {

    override fun invoke(pageScope: EndstatePageScope, c: Composer, modifierFlags: Int) {
        var dynamicFlags = modifierFlags
        if (dynamicFlags and 6 == 0) {
            dynamicFlags = dynamicFlags or (if (c.changed(pageScope)) 4 else 2)
        }

        // Skipped only when pageScope's slot reports unchanged, the caller has set bit 4 and bit 0
        // is clear; otherwise the whole body recomposes.
        if (c.shouldExecute((dynamicFlags and 0x13) != 0x12, dynamicFlags and 1)) {
            val scrollState = rememberScrollState(c)
            // Weight with fill true makes this area take the space left in the page scope, and the
            // scroll state lets it scroll when its content is taller.
            val contentModifier = with(pageScope) { Modifier.weight(1f, true) }
                .verticalScroll(scrollState)
                .navigationBarsPadding()
            pageScope.prepareContent()

            // Compact screens get 24 dp of vertical padding, others 32 dp.
            val verticalPadding = if (isCompactScreen(c.consume(LocalConfiguration))) {
                24.dp
            } else {
                32.dp
            }

            val paddingValues = contentModifier.padding(
                horizontal = Dimens.pagePadding,
                vertical = verticalPadding
            )

            OnboardingScreens.HeaderImage(
                limitWidth(paddingValues, 600),
                PagerScreen.content,
                c,
                48,
                0
            )

            val primaryText = stringResource(2131886383, c)
            val primaryButton = EndstateAction.ButtonAction(primaryText, false, onPrimaryClick, 14)

            val secondaryText = stringResource(2131886610, c)
            val secondaryButton = EndstateAction.ButtonAction(secondaryText, false, onSecondaryClick, 14)

            // Masking with 14 passes only pageScope's change bits on, as the slot of
            // EndstateContent's first argument.
            EndstateContent(
                pageScope,
                primaryButton,
                secondaryButton,
                scrollState,
                c,
                dynamicFlags and 14,
                0
            )
        } else {
            c.skipToGroupEnd()
        }
    }
}
