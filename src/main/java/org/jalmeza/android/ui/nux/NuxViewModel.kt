/*
 * Runs a new-user onboarding flow whose progress (step, answers, chosen course title) lives in the
 * Nux part of a DataStore-backed UserState and is written back through updateNux. loadingMessage
 * follows the current step and waits up to five seconds for billing details or path
 * recommendations, moving the flow to the next step if they do not arrive. Once connectivity and
 * the store are ready, init fetches recommendations whenever answers change and preloads lessons
 * for each chosen course title. Course fetching runs in the application scope. Both fetch methods
 * retry themselves with a growing delay until they succeed.
 */
package org.jalmeza.android.ui.nux

import account.User
import analytics.Analytics
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.datastore.core.DataStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import api.CourseApi
import billing.BillingManager
import billing.BillingStep
import connectivity.HttpStatus
import connectivity.NetworkConnectivity
import courselinks.CourseLinkFlow
import errors.ErrorLevel
import errors.NetworkErrors
import extensions.appScope
import extensions.stateIn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import nux.NuxStep
import nux.RecommendedPaths
import org.jalmeza.android.data.BrDatabase
import org.jalmeza.android.network.ApiClient
import org.jalmeza.android.network.exceptions.ApiException
import org.jalmeza.android.network.exceptions.ApiUnsuccessfulException
import org.jalmeza.android.network.exceptions.IncorrectPasswordException
import org.jalmeza.android.network.exceptions.InvalidBirthdayException
import org.jalmeza.android.network.exceptions.InvalidEmailException
import org.jalmeza.android.network.exceptions.InvalidPasswordException
import org.jalmeza.android.network.exceptions.PremiumOnlyException
import org.jalmeza.android.network.responses.ApiRecommendedLearningPaths
import preload.LessonPreloader
import retrofit2.HttpException
import user.UserState
import util.Experiments
import util.Logger
import java.net.SocketTimeoutException

@OptIn(ExperimentalCoroutinesApi::class)
class NuxViewModel(
    application: Application,
    val courseApi: CourseApi,
    val userStore: DataStore<UserState>,
    analytics: Analytics,
    val experiments: StateFlow<Experiments>,
    val billingManager: BillingManager,
    val lessonPreloader: LessonPreloader,
    db: BrDatabase,
    connectivityObserver: NetworkConnectivity,
) : AndroidViewModel(application) {
    val nuxState = stateIn(userStore.data.map { it.nux }, UserState.Nux.initial())
    val userState = stateIn(userStore.data.map { it.user }, User())
    /**
     * Held as Compose state, so loadingMessage observes it through snapshotFlow rather than as a
     * Flow.
     */
    val recommendedPaths = mutableStateOf(RecommendedPaths())
    val recommendationsError = mutableStateOf<Throwable?>(null)
    val billingState = stateIn(billingManager.purchaseState, null)
    val isConnected = connectivityObserver.isConnected
    val courseLinks = CourseLinkFlow(db.courseLinkDao().getAll().distinctUntilChanged())
    /**
     * Emits a message for the current step, or null when no loading message should show;
     * transformLatest cancels the wait for an earlier step as soon as the step changes.
     */
    val loadingMessage = nuxState
        .map { it.step }
        .transformLatest {
            when (it) {
                // The paywall waits until no billing step is still connecting or fetching products
                // and the purchase state has details; if that takes too long, the flow skips ahead
                // to the recommendations step.
                NuxStep.OfferPaywall -> withTimeoutOr(onTimeout = {
                    updateNux(nuxState.value.copy(step = NuxStep.RecommendedLearningPaths))
                }) {
                    emit("")
                    // wait for billing state to be ready
                    billingManager.steps.first {
                        it.none { it == BillingStep.ConnectToClient || it == BillingStep.FetchProducts }
                    }
                    billingState.first { it?.details() != null }
                }
                NuxStep.RecommendedLearningPaths -> withTimeoutOr(onTimeout = {
                    updateNux(nuxState.value.copy(step = NuxStep.StartLesson))
                }) {
                    // The message only appears while both courses and paths are empty; otherwise
                    // the wait is skipped.
                    if (recommendedPaths.value.run { courses.isEmpty() && paths.isEmpty() }) {
                        emit("Finding learning path recommendations based on your responses…")
                        snapshotFlow { recommendedPaths.value }
                            .first { !it.courses.isEmpty() || !it.paths.isEmpty() }
                    }
                }
                else -> {}
            }
            // Reached after a wait succeeds or times out, and straight away for any other step, so
            // the message is cleared.
            emit(null)
        }

    init {
        // Nothing below starts until the device is connected and the store has produced its first
        // value.
        viewModelScope.launch {
            isConnected.first { it }
            userStore.data.first()
            launch {
                // Recommendations are not requested until the user is on the paywall with a loaded
                // purchase state, or already on the recommendations step.
                combine(nuxState, billingState) { nux, billing ->
                    (nux.step == NuxStep.OfferPaywall && billing != null)
                            || (nux.step == NuxStep.RecommendedLearningPaths)
                }.first { it }
                // collectLatest cancels an in-flight fetch, including its retry chain, when the
                // answers change; empty answer maps are ignored.
                nuxState.map { it.answers }
                    .filter { it.isNotEmpty() }
                    .distinctUntilChanged()
                    .collectLatest { fetchNuxRecommendations(it, 0) }
            }
            launch {
                // Preloads lessons only for a title the API call succeeded on; a new distinct
                // title cancels the previous lookup.
                nuxState.map { it.courseTitle }.filterNotNull().distinctUntilChanged().collectLatest { courseTitle ->
                    val getCourse = courseApi.getCourseTitle(courseTitle)
                    if (getCourse.isSuccess) {
                        lessonPreloader.preload("NuxViewModel", courseTitle)
                    }
                }
            }
        }
        // Launched in the application scope, so course fetching continues even after this view
        // model is cleared.
        application.appScope.launch { fetchCourses(0) }
    }

    /**
     * Gives block 5000 ms. A timeout runs onTimeout and returns normally, while any other
     * cancellation still propagates.
     */
    private suspend fun withTimeoutOr(
        onTimeout: () -> Unit,
        block: suspend () -> Unit,
    ) {
        try {
            withTimeout(5000) { block() }
        } catch (e: TimeoutCancellationException) {
            onTimeout()
        }
    }

    /**
     * Retries recursively with no limit, and each attempt waits for connectivity again; delays
     * grow as 0, 100, 300, 700, 1500 ms via (d + 50) * 2.
     */
    suspend fun fetchCourses(retryDelay: Long) {
        delay(retryDelay)
        isConnected.first { it }
        userStore.data.first()
        delay(60)
        if (courseApi.getCourses().exceptionOrNull() != null) {
            fetchCourses((retryDelay + 50) * 2)
        }
    }

    suspend fun fetchNuxRecommendations(answers: Map<String, String>, retryDelay: Long) {
        val tag = "NuxViewModel"
        Logger.debug(tag) { "fetchNuxRecommendations(): $answers, retryDelay: $retryDelay" }
        delay(retryDelay)
        isConnected.first { it }
        try {
            val data = withContext(Dispatchers.IO) {
                ApiClient.instance.api.fetchNuxRecommendations(answers)
            }
            // Success needs both the flag and a non-null payload; anything else is turned into an
            // ApiException chosen by errorCode and handled by the catch below.
            if (data.success && data.payload != null) {
                recommendedPaths.value = data.payload!!.recommendations()
            } else {
                throw ApiException(
                    when (data.errorCode) {
                        "password1" -> InvalidPasswordException(data.errorMessage)
                        "b2" -> PremiumOnlyException(data.errorMessage)
                        "email" -> InvalidEmailException(data.errorMessage)
                        "birthday" -> InvalidBirthdayException(data.errorMessage)
                        "__all__" -> IncorrectPasswordException(data.errorMessage)
                        else -> ApiUnsuccessfulException(data.errorMessage)
                    },
                    httpStatus = HttpStatus(200),
                    respType = ApiRecommendedLearningPaths::class.java.simpleName,
                    apiMessage = data.errorCode,
                    apiRaw = data.raw
                )
            }
        } catch (e: Exception) {
            // Cancellation must escape, or collectLatest could never stop the retry loop.
            if (e is CancellationException) throw e
            // Normalises every failure into an ApiException tagged with the response type; a
            // socket timeout is recorded as HTTP 504.
            val apiError = when (e) {
                is ApiException -> e
                is HttpException -> ApiException(e, ApiRecommendedLearningPaths::class.java.simpleName)
                is SocketTimeoutException -> ApiException(e, HttpStatus(504), ApiRecommendedLearningPaths::class.java.simpleName)
                else -> ApiException(e, respType = ApiRecommendedLearningPaths::class.java.simpleName)
            }
            // Connection and timeout failures are expected when offline, so only other errors are
            // logged.
            if (!NetworkErrors.isConnectionError(e) && !NetworkErrors.isTimeout(e)) {
                Logger.error(tag, ErrorLevel.Error)
            }
            recommendationsError.value = apiError
            // Retries with the same growing delay as fetchCourses, after publishing the latest
            // error.
            fetchNuxRecommendations(answers, (retryDelay + 50) * 2)
        }
    }

    /**
     * Replaces the whole Nux value asynchronously; nuxState reflects the change only after the
     * store emits it.
     */
    fun updateNux(nuxState: UserState.Nux) {
        viewModelScope.launch {
            userStore.updateData {
                it.copy(nux = nuxState)
            }
        }
    }
}
