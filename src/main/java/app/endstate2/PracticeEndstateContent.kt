/*
 * Builds the practice endstate body: a scrollable PracticeSummary of the streak header, title and
 * palette. Below it is EndstateContent with a continue button and a hidden second action. Both
 * click handlers share the pending state, and the continue handler also gets onFinish.
 */
package app.endstate2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.state.Streak
import app.theme.PaletteColor
import endstate.EndstateContent
import endstate2.EndstateAction
import app.lesson.state.Exercise

class PracticeEndstateContent(
    private val header: Streak,
    private val title: String,
    private val mode: Exercise.ContentType,
    private val palette: PaletteColor,
    private val onFinish: (Any) -> Unit,
    private val pending: MutableState<Boolean>
) : (EndstatePageScope, Composer, Int) -> Unit {

    override fun invoke(endstateScope: EndstatePageScope, c: Composer, modifierFlags: Int) {
        val dynamicFlags = modifierFlags or (
                if (modifierFlags and 6 == 0) {
                    if (c.changed(endstateScope)) 4 else 2
                } else {
                    modifierFlags
                }
                )

        // Runs unless the scope slot reports unchanged with bit 4 set and bit 0 clear.
        if (c.shouldExecute((dynamicFlags and 19) != 18, dynamicFlags and 1)) {
            val scrollState = rememberScrollState(c)
            // True only for the Practice content type; every other mode passes false to
            // PracticeSummary.
            val isPractice = mode == Exercise.ContentType.Practice

            // Created once and reused, since it depends only on the pending state object captured
            // at construction.
            val onClick = c.cache(false) {
                RetryClickHandler(pending)
            }

            val contentModifier = with(endstateScope) { Modifier.fillMaxSize().weight(1f, true) }
                .verticalScroll(scrollState)
                .navigationBarsPadding()

            PracticeSummary(header, title, isPractice, palette, onClick, contentModifier, c, 24576)

            val continueText = stringResource(2131886244, c)

            // Rebuilt when onFinish changes, so the button never holds an outdated callback.
            val onContinue = c.cache(c.changed(onFinish)) {
                ContinueClickHandler(onFinish, pending)
            }

            // The flags pass the scope's change bits along, with a fixed 384 in the third slot.
            EndstateContent(
                endstateScope,
                EndstateAction.ButtonAction(continueText, false, onContinue, 14),
                EndstateAction.HiddenAction,
                scrollState,
                c,
                dynamicFlags and 14 or 384,
                0
            )
        } else {
            c.skipToGroupEnd()
        }
    }
}
