/*
 * Enrolls the given email in a course by launching the view model's suspend call in
 * viewModelScope.
 */
package nux

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class NuxEmailHandler(
    private val viewModel: NuxViewModel
) : (String) -> Unit {
    override fun invoke(email: String) {
        viewModel.viewModelScope.launch { viewModel.enrollInCourse(email) }
    }
}
