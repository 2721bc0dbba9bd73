/*
 * Submits the draft through DraftSubmitter only when its text is not empty. The submitted string
 * argument is ignored.
 */
package onboarding

import nux.draft.submit.DraftSubmitter
import app.ui.components.TextFieldState

internal class OnTextSubmitAction(private val draft: TextFieldState) : Function1<String, Unit> {

    override operator fun invoke(it: String) {
        if (draft.text.isNotEmpty()) {
            DraftSubmitter.submit(draft)
        }
    }
}
