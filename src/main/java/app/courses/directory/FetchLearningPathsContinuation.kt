/*
 * Fetches learning paths once the stored user is logged in. After a success it preloads course
 * images in a new IO coroutine. On a retryable failure it waits, then relaunches itself with
 * double the delay.
 */
package app.courses.directory

import androidx.lifecycle.viewModelScope
import app.net.isRetryableError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FetchLearningPathsContinuation(private val viewModel: CourseDirectoryViewModel, private var delayMillis: Long) {
    suspend fun run() {
        // Wait until the stored data satisfies the condition before fetching
        viewModel.userStore.data.first { FetchLearningPathsInnerContinuation(it).run() }
        val result = viewModel.learningPathApi.fetchLearningPaths()
        result.onSuccess {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                FetchCourseImagesContinuation(viewModel).run()
            }
        }
        val error = result.exceptionOrNull()
        // A success or a non-retryable error ends the chain here. The chain keeps going for as
        // long as errors stay retryable.
        if (error == null || !error.isRetryableError()) return

        // Retry with a doubled delay
        delay(delayMillis)

        // Starting from 100 ms, the waits run 100, 200, 400 ms and so on.
        val newDelayMillis = delayMillis * 2

        // The retry is a new coroutine in viewModelScope, so it ends when the view model is
        // cleared. This run returns right after launching it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            FetchLearningPathsContinuation(viewModel, newDelayMillis).run()
        }
    }
}
