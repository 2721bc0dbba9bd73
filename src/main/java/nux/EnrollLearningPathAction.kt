/*
 * Enrolls the user in a learning path through the view model's API and absorbs any exception,
 * wrapping it as an ApiException for logging. The outer NonCancellable context lets the request
 * finish even if the caller's coroutine is cancelled.
 */
package nux

import app.graphql.queries.HttpStatus
import logging.Logger
import app.learn.model.EnrollInLearningPathInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.jalmeza.android.network.exceptions.ApiException
import retrofit2.HttpException
import java.net.SocketTimeoutException

internal class EnrollLearningPathAction(
    private val viewModel: NuxViewModel,
    private val learningPath: EnrollInLearningPathInput
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO + NonCancellable) {
            try {
                withContext(Dispatchers.IO) {
                    // getOrThrow turns a failed result into an exception so that the catch below
                    // handles it.
                    viewModel.nuxApi.enrollInLearningPath(learningPath).getOrThrow()
                }
            } catch (e: Exception) {
                // Socket timeouts get status 504, and any other non-API exception is wrapped with
                // the response type Unit.
                val apiException = when (e) {
                    is ApiException ->
                        e

                    is HttpException ->
                        ApiException(e, "Unit")

                    is SocketTimeoutException ->
                        ApiException(e, HttpStatus(504), "Unit")

                    else ->
                        ApiException(e, responseType = "Unit")
                }

                // Nothing is rethrown, so after any Exception the call returns normally.
                if (!e.isConnectionError() && !e.isTimeout()) {
                    // Other failures are reported
                    Logger.e("EnrollLearningPathAction", apiException)
                }
            }
        }
    }
}
