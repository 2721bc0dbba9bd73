/*
 * Enrolls in a learning path by launching the view model's suspend enrollInLearningPath in
 * viewModelScope, so the caller returns at once.
 */
package nux

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.learn.model.EnrollInLearningPathInput

internal class NuxSocialResultHandler(
    private val viewModel: NuxViewModel
) : (EnrollInLearningPathInput) -> Unit {
    override fun invoke(input: EnrollInLearningPathInput) {
        viewModel.viewModelScope.launch {
            viewModel.enrollInLearningPath(input)
        }
    }
}
