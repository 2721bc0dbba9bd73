/*
 * Renders a goal end-state page: a scrollable, centered column with the streak goal page and a
 * goal picker, followed by an EndstateContent bottom button. The goalAnimationInfo state is
 * shared: the picker receives it, and the button reads it to decide whether it is enabled and what
 * its click passes on. While data.showKojiIntro is true, the picker is hidden and the button shows
 * the dismiss label but is disabled.
 */
package app.endstate2

import app.R
import app.braze.bridge2.FullViewPushSupplier
import app.endstate.DispatchAction
import endstate.EndstateContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
internal fun EndstatePageScope.EndstatePageContent(
    data: GoalItem.State.Data,
    trigger: FullViewPushSupplier,
    onGoalClick: (GoalAnimationInfo) -> Unit,
    goalAnimationInfo: MutableState<GoalAnimationInfo?>,
    animateSpark: Boolean,
    goalOptions: GoalOptions,
) {
    // The same scroll state drives the column's verticalScroll and is also handed to
    // EndstateContent at the bottom.
    val scrollState = rememberScrollState()
    val modifier = Modifier
        .fillMaxWidth()
        .weight(1f)
        .verticalScroll(scrollState)
        .navigationBarsPadding()
        .padding(bottom = 36.dp)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The last argument is passed as null here.
        StreakGoalEndstatePage(goalAnimationInfo.value, data, null)

        AnimatedVisibility(
            visible = !data.showKojiIntro.value
        ) {
            GoalOptionsPicker(animateSpark, goalOptions, goalAnimationInfo)
        }
    }

    // This is the same flag that hides the picker above, so the button and the picker always
    // switch together.
    val hideEndstateContent = data.showKojiIntro.value
    val buttonAction = if (hideEndstateContent) {
        EndstateAction.ButtonAction(
            text = stringResource(R.string.endstate_dismiss_label),
            enabled = false,
            onClick = remember(trigger, data) { { DispatchAction(trigger, data).action() } }
        )
    } else {
        EndstateAction.ButtonAction(
            text = stringResource(2131886214),
            enabled = goalAnimationInfo.value != null,
            onClick = remember(onGoalClick) { { goalAnimationInfo.value?.let(onGoalClick) } }
        )
    }

    EndstateContent(
        buttonAction = buttonAction,
        scrollState = scrollState
    )
}
