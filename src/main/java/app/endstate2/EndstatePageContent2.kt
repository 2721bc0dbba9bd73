/*
 * Builds the push opt-in page as a weighted column with the PushOptIn illustration and
 * EndstateHeader text, then EndstateContent with Continue and Skip buttons. Continue runs a
 * CloseStateAction built from the given CleanupAction, and Skip calls onButtonClick. The same
 * remembered Padding goes to the column's border modifier and to EndstateContent.
 */
package app.endstate2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.extensions.CleanupAction
import endstate.EndstateContent
import endstate.PushOptIn
import endstate2.EndstateAction

@Composable
fun EndstatePageScope.EndstatePageContent2(
    state: CleanupAction,
    onButtonClick: () -> Unit
) {
    val padding: Padding = BorderModifiers.rememberPadding()

    val baseModifier = Modifier.weight(1f)
    val paddedModifier: Modifier = BorderModifiers.padded(baseModifier, padding, false)
    val fillWidthModifier: Modifier = ModifierHelper.fillWidth(paddedModifier)
    // The 32dp vertical padding is applied after fill-width, so it insets the column's content at
    // the top and bottom.
    val contentModifier: Modifier = fillWidthModifier.padding(vertical = 32.dp)

    Column(
        modifier = contentModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Equal-weight spacers around the fixed 224dp illustration split the remaining height
        // evenly, which places the illustration midway between the column top and the header.
        Spacer(modifier = Modifier.weight(1f))
        PushOptIn(modifier = Modifier.height(224.dp))
        Spacer(modifier = Modifier.weight(1f))
        EndstateHeader(
            modifier = Modifier
                .padding(horizontal = EndstateDimens.HorizontalPadding)
                .contentWidth(EndstateDimens.HeaderWidth)
        )
    }

    val continueLabel = stringResource(R.string.continue_button)
    // Keyed on state, so the click handler is rebuilt only when a different CleanupAction arrives.
    // Otherwise it stays the same object across recompositions.
    val closeAction = remember(state) { CloseStateAction(state) }

    val skipLabel = stringResource(R.string.skip_button)

    EndstateContent(
        pageScope = this,
        leftButton = EndstateAction.ButtonAction(
            text = continueLabel,
            isLoading = false,
            onClick = closeAction
        ),
        rightButton = EndstateAction.ButtonAction(
            text = skipLabel,
            isLoading = false,
            onClick = onButtonClick
        ),
        padding = padding
    )
}
