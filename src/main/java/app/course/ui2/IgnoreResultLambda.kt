/*
 * Focus-change callback that ignores the FocusState it receives.
 */
package app.course.ui2

import androidx.compose.ui.focus.FocusState

class IgnoreResultLambda : (FocusState) -> Unit {
    override fun invoke(p1: FocusState) {
        return
    }
}
