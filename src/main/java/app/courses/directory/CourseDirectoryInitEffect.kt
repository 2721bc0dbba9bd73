/*
 * Starts the course directory: it launches the learning-path fetch on the IO dispatcher with a 100
 * ms first retry delay and does not wait for it, then syncs content access and sets the experiment
 * scope.
 */
package app.courses.directory

import androidx.lifecycle.viewModelScope
import experiment.ExperimentStore.ExperimentScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CourseDirectoryInitEffect(private val viewModel: CourseDirectoryViewModel) {
    suspend fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            FetchLearningPathsContinuation(viewModel, 100).run()
        }
        viewModel.contentAccessManager.syncContentAccess()
        viewModel.experimentManager.setScope(ExperimentScope.CourseDirectory)
    }
}
