/*
 * Chooses the page body for each EndstateContentType inside an AnimatedContent transition.
 * Reflection gets an empty full-size spacer, gradient and stars share the lesson step page, and
 * streak gets the streak page. The step branch derives its button state from the loaded lesson
 * step and can set the shared visible flag, which ClickAction also receives.
 */
package app.endstate2

import actions.ClickAction
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier
import app.paywall.ButtonStateKey
import lesson.LessonStep
import session.EndstateSession

class ContentTransitionLambda(
    private val stepConfig: LessonStep.Loaded,
    private val scrollState: ScrollState,
    private val onContinue: () -> Unit,
    private val pageScope: EndstatePageScope,
    private val session: EndstateSession,
    private val visible: MutableState<Boolean>
) : (AnimatedContentScope, EndstateContentType, Composer, Int) -> Unit {

    override fun invoke(
        scope: AnimatedContentScope,
        currentState: EndstateContentType,
        c: Composer,
        flags: Int
    ) {
        when (currentState) {
            EndstateContentType.ReflectionType -> {
                c.startReplaceGroup(1034718607)

                Spacer(Modifier.fillMaxSize(), c)

                c.endReplaceGroup()
            }

            EndstateContentType.GradientType,
            EndstateContentType.StarsType -> {
                c.startReplaceGroup(2011660065)

                // The derived state is rebuilt only when the step's progress key changes;
                // otherwise the cached one is read.
                val buttonState = c.cache(c.changed(stepConfig.progress.key())) {
                    derivedStateOf(ButtonStateKey(stepConfig, 2))
                }

                // This runs on every composition of this branch. A false button state sets visible
                // to true, and nothing here sets it back to false.
                if (!buttonState.value) {
                    visible.value = true
                }

                val buttonEnabled = buttonState.value
                // Rebuilt only when onContinue changes, so StepPage gets the same click object
                // between recompositions.
                val onClick = c.cache(c.changed(onContinue)) {
                    ClickAction(2, onContinue, visible)
                }

                PathOps.StepPage(stepConfig, scrollState, buttonEnabled, onClick, c, 0)

                c.endReplaceGroup()
            }

            EndstateContentType.StreakType -> {
                c.startReplaceGroup(2012443683)

                PathOps.StreakPage(pageScope, session, scrollState, Modifier.fillMaxSize(), c, 3072)

                c.endReplaceGroup()
            }
        }
    }
}
