/*
 * Moves the stored NUX stage to the user-category step and keeps all other stored data unchanged.
 */
package nux

import app.nux.LessonStep

private class OnExistingUserClickedAction(private val viewModel: LoginViewModel) {

    suspend operator fun invoke() {
        viewModel.appStore.updateData {
            it.copy(nux = it.nux.copy(nuxStage = LessonStep.UserCategory))
        }
    }
}
