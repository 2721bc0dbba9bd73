/*
 * Backs a quiz screen: it reads course, chapter and quiz slugs from the saved navigation
 * arguments, observes the quiz and its problems and explorations in the Room database, and exposes
 * course, chapter, error, loading and streak state as flows. On creation it requests a sync, then
 * fetches the problemset from the server and saves it locally, which feeds the database-backed
 * flows. Each time the observed quiz emits, the slugs and names are refreshed from the database,
 * and a chapter summary is built once the chapter is complete. A separate collector turns the
 * output of succeeded sync work into a streak or level-up message. Callers record visits with
 * onOpenQuiz and reset progress on server and device with restartQuiz.
 */
package org.jalmeza.android.ui.courses.quiz

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import androidx.work.WorkInfo
import androidx.work.WorkManager
import core.getDatabase
import errors.isCancellation
import errors.isNetworkError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.logDebug
import logging.logError
import messages.PermissionDenied
import models.Quiz
import models.QuizContent
import models.Trail
import network.ApiClient
import network.HttpStatus
import org.jalmeza.android.R
import org.jalmeza.android.api.bodies.BodyRestartQuiz
import org.jalmeza.android.api.exceptions.ApiException
import org.jalmeza.android.api.exceptions.ApiUnsuccessfulException
import org.jalmeza.android.api.exceptions.IncorrectPasswordException
import org.jalmeza.android.api.exceptions.InvalidBirthdayException
import org.jalmeza.android.api.exceptions.InvalidEmailException
import org.jalmeza.android.api.exceptions.InvalidPasswordException
import org.jalmeza.android.api.exceptions.PremiumOnlyException
import org.jalmeza.android.api.workers.SyncWorker
import org.jalmeza.android.data.BrDatabase
import retrofit2.HttpException
import session.SessionRepository
import summary.ChapterSummary
import userprefs.readUserData
import userprefs.userDataStore
import util.JsonCodec
import util.logException
import java.net.SocketTimeoutException

class QuizViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    private val application = application

    /**
     * Starts from the navigation argument and is later overwritten by the observed quiz and by the
     * loaded problemset, so it, like chapterTitle, may be null until one of those supplies a slug.
     */
    val courseTitle = MutableStateFlow(savedStateHandle.get<String>("courseSlug"))

    val chapterTitle = MutableStateFlow(savedStateHandle.get<String>("chapterSlug"))

    /**
     * A missing argument makes construction fail, since every query and request below is keyed by
     * this slug.
     */
    val quizSlug: String = savedStateHandle.get<String>("quizSlug")
        ?: throw RuntimeException("'quizSlug' argument is mandatory, but was not present!")

    /**
     * Null when the argument is absent or not stored as an Int, because the safe cast turns any
     * other type into null.
     */
    var startPosition: Int? = savedStateHandle.get<Any>("startPosition") as? Int

    val database: BrDatabase = getDatabase(application)

    val sessionRepository = SessionRepository(application = application)

    val userStore = userDataStore(application)

    /**
     * The initial value is read with runBlocking, so construction blocks the calling thread until
     * the user data store returns; Eagerly keeps the flow collected for the whole life of
     * viewModelScope.
     */
    val user = userStore.data.map {
        it.user
    }.stateIn(
        scope = viewModelScope,
        initialValue = runBlocking { readUserData(userStore).user },
        started = SharingStarted.Eagerly,
    )

    val restartErrorState =
        MutableStateFlow<PermissionDenied?>(value = null)

    val errorState =
        MutableStateFlow<ApiException?>(value = null)

    val streakMessageState =
        MutableStateFlow<String?>(value = null)

    val showStreakState = MutableStateFlow(value = false)

    val loadingState = MutableStateFlow(value = false)

    // True when a non-premium user opens a premium chapter that has not been unlocked
    val isChapterLocked = combine(userStore.data, chapterTitle) { userData, chapterSlug ->
        // Locked only when the chapter slug is known. Recomputed when either userStore emits
        // or the chapter slug changes.
        !userData.user.isPremium && chapterSlug != null &&
            userData.premiumChapterSlugs.contains(chapterSlug) &&
            !userData.unlockedChapterSlugs.contains(chapterSlug)
    }

    /**
     * combine produces a new inner observeQuiz flow each time either slug changes, and
     * flattenMerge collects those inner flows concurrently instead of replacing the earlier one.
     */
    @OptIn(FlowPreview::class)
    val quizFlow: Flow<Quiz> = combine(chapterTitle, courseTitle) { chapterSlug, courseSlug ->
        database.quizDao().observeQuiz(quizSlug, chapterSlug, courseSlug)
    }.flattenMerge()

    val courseColor =
        MutableStateFlow<Color?>(value = null)

    val courseName =
        MutableStateFlow<String?>(value = null)

    val chapterName =
        MutableStateFlow<String?>(value = null)

    /**
     * Explorations come first in the merged list and distinct drops any item equal to an earlier
     * one; each source skips consecutive equal emissions so an unchanged table does not rebuild
     * the list.
     */
    val contentsFlow = combine(
        database.problemDao().observeForQuiz(quizSlug).distinctUntilChanged(),
        database.explorationDao().observeForQuiz(quizSlug).distinctUntilChanged(),
    ) { problems, explorations ->
        (explorations + problems).distinct()
    }

    val chapterSummary =
        MutableStateFlow<ChapterSummary?>(value = null)

    /**
     * Compose state rather than a flow, used by restartQuiz to refuse a restart while another is
     * running.
     */
    val restartingState = mutableStateOf(false)

    init {
        // Wait for pending sync before loading the quiz from the server
        viewModelScope.launch {
            SyncWorker.syncNow(application)
            // The load starts only after syncNow returns, in its own child coroutine of
            // viewModelScope.
            viewModelScope.launch {
                loadQuizData()
            }
        }

        viewModelScope.launch {
            // Writing the slugs back retriggers quizFlow's combine only when they differ, because
            // MutableStateFlow ignores a value equal to its current one.
            quizFlow.collect { quiz ->
                courseTitle.value = quiz.courseSlug
                chapterTitle.value = quiz.chapterSlug
                courseColor.value = database.courseDao().getColor(quiz.courseSlug)?.let { Color(it) }
                courseName.value = database.courseDao().getName(quiz.courseSlug)
                chapterName.value = database.chapterDao().getName(quiz.chapterSlug)
                val chapter = database.chapterDao().getChapter(quiz.chapterSlug, quiz.courseSlug)
                // The summary lists all quizzes of the chapter and is built only when the
                // chapter's progress reports complete; a missing chapter or progress gives null.
                chapterSummary.value = if (chapter?.progress?.isComplete == true) {
                    ChapterSummary(
                        chapter,
                        database.quizDao().getQuizzes(quiz.chapterSlug, quiz.courseSlug),
                    )
                } else {
                    null
                }
            }
        }

        viewModelScope.launch {
            // Only the first SUCCEEDED entry of each work list is used and lists without one are
            // skipped; collectLatest drops handling of an older list when a newer one arrives.
            WorkManager.getInstance(application)
                .getWorkInfosByTagLiveData("SyncWorker")
                .asFlow()
                .mapNotNull { infos ->
                    infos.firstOrNull { workInfo ->
                        (workInfo.state == WorkInfo.State.SUCCEEDED)
                    }
                }.collectLatest { workInfo ->
                    val streakDays = workInfo.outputData.getInt("StreakDays", 0)
                    val topicName = workInfo.outputData.getString("TopicName")
                    // A missing StreakDays key reads as 0, so when TopicName is also absent the
                    // banner is hidden and the previous message text is left as it was.
                    if (
                        (streakDays == 0) &&
                        (topicName == null)
                    ) {
                        showStreakState.value = false
                    } else {
                        // A topic name takes precedence and selects the level-up string; otherwise
                        // the plural streak string is used, e.g. StreakDays 3 picks the plural
                        // form for 3 and formats it with 3.
                        streakMessageState.value =
                            topicName?.let {
                                application.resources.getString(
                                    R.string.you_leveled_up_see_progress,
                                    it,
                                )
                            } ?: application.resources.getQuantityString(
                                R.plurals.you_extended_your_streak,
                                streakDays,
                                streakDays,
                            )
                        showStreakState.value = true
                    }
                }
        }
    }

    /**
     * Fetches the problemset off the main thread, saves a valid one and adopts its chapter and
     * course slugs, and reports every failure through errorState instead of throwing.
     */
    private suspend fun loadQuizData() {
        val tag = "QuizViewModel"
        try {
            val apiData = withContext(Dispatchers.IO) {
                sessionRepository.loadProblemset(quizSlug = quizSlug)
            }
            // A response with success false, or with success true but no data, both take the error
            // path below.
            val problemset = if (apiData.success) apiData.data else null
            if (problemset == null) {
                // Map the server's error field to a typed exception
                val cause = when (apiData.errorField) {
                    "password1" -> InvalidPasswordException(apiData.errorMessage)
                    "b2" -> PremiumOnlyException(apiData.errorMessage)
                    "email" -> InvalidEmailException(apiData.errorMessage)
                    "birthday" -> InvalidBirthdayException(apiData.errorMessage)
                    "__all__" -> IncorrectPasswordException(apiData.errorMessage)
                    else -> ApiUnsuccessfulException(apiData.errorMessage)
                }
                // Status 200 is recorded because the HTTP exchange itself succeeded; the catch
                // below passes this exception through unchanged.
                throw ApiException(
                    cause,
                    HttpStatus(200),
                    "ApiProblemset",
                    apiData.errorField,
                    apiData.errorCode,
                )
            }
            if (problemset.isValid()) {
                problemset.save(database)
                // Slugs absent from the response keep their current values instead of being
                // cleared.
                chapterTitle.value = (problemset.chapter?.slug ?: chapterTitle.value)
                courseTitle.value =
                    (problemset.course?.slug ?: courseTitle.value)
            } else {
                // For an explorations_quiz the failure is reported as missing data; any other
                // type, null included, is reported with that type in the message.
                val error = when (problemset.quiz?.type) {
                    "explorations_quiz" -> MissingRequiredApiData
                    else -> InvalidQuizTypeException(problemset.quiz?.type)
                }
                val apiException = ApiException(
                    error,
                    type = QuizViewModel::class.java.simpleName,
                )
                logException("QuizViewModel", apiException)
                errorState.value = apiException
            }
        } catch (e: Exception) {
            // A timeout is given status 504 since there is no HTTP response to supply one; other
            // non-API failures are wrapped with the ApiProblemset type.
            val apiException = when (e) {
                is ApiException -> e
                is HttpException -> ApiException(e, "ApiProblemset")
                is SocketTimeoutException -> {
                    ApiException(e, HttpStatus(504), "ApiProblemset")
                }
                else -> ApiException(e, type = "ApiProblemset")
            }
            // Cancellation and network errors still reach errorState but are not logged.
            if (!isCancellation(e) && !isNetworkError(e)) {
                logError(tag) { "Request failed" }
            }
            errorState.value = apiException
        }
    }

    /**
     * Records a visit with the current time and a JSON trail of content type and id pairs in the
     * given order, then enqueues a sync.
     */
    suspend fun onOpenQuiz(
        quiz: Quiz,
        contents: List<QuizContent>,
    ) {
        logDebug("QuizViewModel") { "onOpenQuiz: ${quiz.slug}" }
        database.quizVisitDao().insertVisit(
            quiz.slug,
            quiz.chapterSlug,
            JsonCodec.toJson(
                contents.map {
                    Trail.Item(it.contentType, it.id)
                },
            ),
            System.currentTimeMillis(),
        )
        SyncWorker.enqueue(application)
    }

    suspend fun restartQuiz(
        quiz: Quiz,
    ) {
        // Returns at once if a restart is already running; otherwise marks one as started before
        // the first suspension point.
        if (restartingState.value) return else if (restartingState.value.not()) {
            restartingState.value = true
        }
        try {
            // Local progress is reset only after the server request returns without throwing, so a
            // failed request leaves device progress as it was; chapterTitle may still be null
            // here.
            withContext(Dispatchers.IO) {
                ApiClient.quizService.restartQuiz(
                    quizSlug,
                    chapterTitle.value,
                    BodyRestartQuiz(),
                )
            }
            database.withTransaction {
                database.quizDao().resetProgress(quiz)
            }
        } catch (e: Exception) {
            if (!isCancellation(e) && !isNetworkError(e)) {
                logError("QuizViewModel") { "Request failed" }
            }
            // Every failure, cancellation included, surfaces the same restart error message.
            restartErrorState.value = PermissionDenied(
                messageRes = R.string.error_restart_lesson,
            )
        }
        // Reached after both success and a handled failure, which allows the next restart.
        restartingState.value = false
    }

    object InvalidQuizSlugException : IllegalStateException(
        "QuizSlug is empty",
    )

    class InvalidQuizTypeException(type: String?) : IllegalStateException(
        "Quiz type must be explorations_quiz but was ${type}",
    )

    object MissingRequiredApiData : IllegalStateException(
        "Api response missing chapter and/or course data",
    )

}
