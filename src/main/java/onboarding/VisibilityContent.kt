/*
 * Lays out up to two CourseLabel input fields side by side in one row, each shown only when its
 * flag is set. Both fields capitalize words and call onAction when the keyboard's send action
 * fires. The first field binds labels.factory and the second binds labels.info. Because it extends
 * AnimatedVisibilityScope, it can only be called inside an animated visibility block.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.course.ui2.CourseLabel
import app.endstate2.EndstateAnimationScope
import app.endstate2.endstateM2Style
import app.nux.NuxEventSink

@Composable
private fun AnimatedVisibilityScope.VisibilityContent(
    showFirst: Boolean,
    showSecond: Boolean,
    labels: NuxEventSink,
    onAction: () -> Unit
) {
    // The row applies endstateM2Style with the shared animation layout spec, so it animates
    // together with the other content that uses that spec.
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .endstateM2Style(
                animationSpec = EndstateAnimationScope.SharedAnimationLayout
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        if (showFirst) {
            // Weight 1f splits the row evenly when both fields show. With only one field, that
            // field takes all the row's width.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                CourseLabel(
                    state = labels.factory,
                    label = 2131886328,
                    contentType = r0.r_2.e,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(onSend = { onAction() })
                )
            }
        }
        // Each flag is checked on its own, so both, one or neither field may appear. With neither,
        // the row is empty but keeps its top padding.
        if (showSecond) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                CourseLabel(
                    state = labels.info,
                    label = 2131886378,
                    contentType = r0.r_2.f,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Send
                    ),
                    keyboardActions = KeyboardActions(onSend = { onAction() })
                )
            }
        }
    }
}
