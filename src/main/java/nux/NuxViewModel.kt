package nux

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.core.DataStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.graphql.queries.NetworkStateMonitor
import app.lesson.state.LessonProvider
import app.network.api.CourseApi
import api.NuxApi
import app.learn.model.EnrollInCourseInput
import app.learn.model.EnrollInLearningPathInput
import app.nux.LessonStep
import app.nux.NuxRecommendations
import app.startup.User
import app.state.IcpBannerState
import org.jalmeza.android.data.stores.AnalyticsStore
import org.jalmeza.android.data.stores.AppStore
import app.store.UserStore
import app.subscription2.SubscriptionManager
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.TimeoutCancellationException
import androidx.compose.runtime.snapshotFlow
import org.jalmeza.android.data.BrDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class NuxViewModel @Inject constructor(
    application: Application,
    private val courseApi: CourseApi,
    analyticsStore: DataStore<AnalyticsStore>,
    private val appStore: DataStore<AppStore>,
    private val userStore: DataStore<UserStore>,
    val subscriptionManager: SubscriptionManager,
    private val lessonProvider: LessonProvider,
    val nuxApi: NuxApi,
    db: BrDatabase,
    private val connectivity: NetworkStateMonitor,
    private val pushOptInManager: IcpBannerState
) : AndroidViewModel(application) {
  val userState = userStore.data.map { user -> user.user }.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = User())
  /**
   * Starts at the Login step until the store emits its first value.
   */
  val nuxState = userStore.data.map { user -> user.nux }.stateIn(
    viewModelScope,
    SharingStarted.Eagerly,
    initialValue = UserStore.NuxState(nuxStage = LessonStep.Login)
  )

  val recommendations = mutableStateOf(NuxRecommendations())
  val errorState = mutableStateOf<Throwable?>(null)

  /**
   * The current subscription state
   */
  private val subscriptionState = subscriptionManager.offerings.stateIn(viewModelScope, SharingStarted.Eagerly, null)

  val numCoursesState = db.courseDao().observeDynamicNumCourses().stateIn(viewModelScope, SharingStarted.Eagerly, 40)

  /**
   * Whether the analytics UTM medium is push_to_native
   */
  private val pushFromNativeState = analyticsStore.data.map { value -> value.utmParams["utm_medium"] == "push_to_native" }.distinctUntilChanged().stateIn(viewModelScope, SharingStarted.Eagerly, false)

  /** A flow tracking the next NUX lesson step. */
  private val nuxStage = nuxState.map { state -> state.nuxStage }

  /** A flow of the loading screen message for the current NUX stage. */
  val loadingMessage: Flow<String?> = nuxStage.transformLatest<LessonStep, String?> { stage ->
    when (stage) {
      LessonStep.OfferPaywall -> runWithTimeout(
        block = {
          // Emit a blank message while waiting for the subscription plan.
          emit("")
          subscriptionState.first { value -> value?.annual != null }
        },
        onTimeout = { errorState.value = TimeoutException() }
      )
      LessonStep.RecommendedLearningPaths -> runWithTimeout(
        block = {
          // Wait until the recommendations are returned, we may have results already
          if (recommendations.value.learningPaths.isEmpty() && recommendations.value.electives.isEmpty()) {
            // Shown only when nothing has arrived yet; if results are already present the step
            // finishes at once and the message is cleared.
            emit("Finding learning path recommendations based on your responses…")
            // Recommendations live in Compose state, so snapshotFlow turns them into a flow that
            // can be awaited here.
            snapshotFlow { recommendations.value }.first { !it.learningPaths.isEmpty() || !it.electives.isEmpty() }
          }
        },
        onTimeout = { errorState.value = TimeoutException() }
      )
      else -> Unit // Do nothing...
    }

    // Clear the loading message
    emit(null)
  }

  private val appTitle = appStore.data.map { value -> value.currentApiConfig.name }.distinctUntilChanged().stateIn(viewModelScope, SharingStarted.Eagerly, null)


  init {
    viewModelScope.launch {
      // Both answer saving and the later fetches wait for a first connection.
      connectivity.awaitConnected()

      // Save answers as they come in, without blocking on network or retries.
      launch {
        nuxState.map { value -> value.answers }
          .filter { answers -> answers.isNotEmpty() }
          .distinctUntilChanged()
          .collectLatest { saveNuxAnswers(it) }
      }

      // Answers are saved before login, but recommendations and course preloading wait until the
      // user is logged in.
      userState.first { value -> value.isLoggedIn }

      launch { fetchNuxState() }
      launch {
        // Preload course as it changes
        nuxState.map { it.targetCourseSlug }
          .filterNotNull()
          .distinctUntilChanged()
          .collectLatest { targetCourseSlug ->
            if (courseApi.queryMiveRo(targetCourseSlug).isSuccess) {
              // Preloads only when the landing query succeeds; a newer slug cancels work still
              // running for the old one.
              lessonProvider.preload(targetCourseSlug)
            }
          }
      }
    }
  }

  /**
   * Runs the block with a 10 second limit and calls onTimeout if the limit is reached.
   */
  private suspend fun runWithTimeout(
    block: suspend CoroutineScope.() -> Unit,
    onTimeout: () -> Unit
  ) {
    try {
      // The timeout is 10 seconds; only a timeout is caught, so any other failure of the block
      // still propagates.
      withTimeout(10_000, block = block)
    } catch (e: TimeoutCancellationException) {
      // The timeout is reported through errorState instead of being thrown, so the loading flow
      // still goes on to emit null.
      onTimeout()
    }
  }


  // Fetch recommendations, retrying with backoff on failure.
  private suspend fun fetchNuxState(delayMs: Long = 0) {
    delay(delayMs)
    connectivity.awaitConnected()

    // Fetch recommendations
    val result = nuxApi.fetchRecommendations()
    // A result holds either a value or an exception, so only one of these two branches runs.
    result.getOrNull()?.let { value ->
      recommendations.value = value
    }
    result.exceptionOrNull()?.let {
      errorState.value = it
      // Each retry waits (50 + previous delay) * 2 ms, so the waits run 100, 300, 700, 1500 ms and
      // so on, and the fetch repeats until a call succeeds.
      fetchNuxState((50L + delayMs) * 2)
    }
  }

  private suspend fun saveNuxAnswers(answers: Map<String, String>, delayMs: Long = 0) {
    delay(delayMs)
    connectivity.awaitConnected()

    nuxApi.saveAnswers(answers).exceptionOrNull()?.let {
      errorState.value = it
      // Same backoff as the recommendation fetch: 100, 300, 700, 1500 ms, retrying the same
      // answers map until the save succeeds.
      saveNuxAnswers(answers, (50L + delayMs) * 2)
    }
  }

  /** AuthScreenContent's onEnrollInLearningPath: enrolls in the background (NuxSocialResultHandler). */
  fun onEnrollInLearningPath(input: EnrollInLearningPathInput) = NuxSocialResultHandler(this).invoke(input)

  /** Enrolls the user in a learning path through [nuxApi] (EnrollLearningPathAction). */
  suspend fun enrollInLearningPath(input: EnrollInLearningPathInput) = EnrollLearningPathAction(this, input).invoke()

  /** AuthScreenContent's onEnrollInCourse (an elective's slug): enrolls in the background (NuxEmailHandler). */
  fun onEnrollInCourse(courseSlug: String) = NuxEmailHandler(this).invoke(courseSlug)

  /**
   * Enrolls the user in an elective course through [nuxApi]; a failure is dropped, as NuxEmailHandler reports no outcome.
   * NonCancellable, as EnrollLearningPathAction: the same click hands over to Home, which clears this view model.
   */
  suspend fun enrollInCourse(courseSlug: String) = withContext(NonCancellable) { nuxApi.enrollInCourse(EnrollInCourseInput(courseSlug)) }

  fun updateNux(nuxState: UserStore.NuxState) {
    viewModelScope.launch {
      // Replaces the whole nux state; nuxState and the flows built on it then pick up the change
      // from the store.
      userStore.updateData { value -> value.copy(nux = nuxState) }
    }
  }
}
