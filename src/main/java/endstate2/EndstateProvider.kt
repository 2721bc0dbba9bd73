package endstate2

import analytics.extensions.LeaguesTracker
import androidx.datastore.core.DataStore
import app.lesson.state.Exercise
import app.league.LeaguesManager
import app.network.api.ContentApi
import app.network.api.UserApi
import app.state.Streak
import app.store.UserStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Written from its callers (EndstateViewModel, LessonParamsCollector and its compiled lambdas
 * StateCoroutine and QueryEndstateCoroutine):
 * holds the lesson and practice set that were just finished, queries their end state and builds
 * the pages the end-state screen steps through.
 */
@Singleton
class EndstateProvider @Inject constructor(
    val contentApi: ContentApi,
    val userStore: DataStore<UserStore>,
) {
    /**
     * The lesson and the practice set the end state is for; either may be absent. Not a data class:
     * each finish sets new targets, so the same lesson finished again is queried again.
     */
    class EndstateTargets(val lesson: Exercise?, val practice: Exercise?) {
        val first: Exercise? get() = lesson
        val second: Exercise? get() = practice
    }

    /** The end state the server answered. */
    data class Endstate(val xp: XpReward?, val streak: Streak?, val league: app.api.adapters.LeaguesData?)

    /**
     * As app.di.AppComponent hands it over (case 47). Hilt sets it once it built the provider: from then on it
     * sends the league events the store holds.
     */
    @Inject
    lateinit var leaguesManager: LeaguesManager

    /** As app.di.AppComponent hands it over (case 47): marks the streak-charge page seen. */
    @Inject
    lateinit var userApi: UserApi

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val targets = MutableStateFlow<EndstateTargets?>(null)

    val currentStatus = MutableStateFlow<EndstateStatus?>(null)

    val status: Flow<EndstateStatus?> = currentStatus

    init {
        // Each new pair of targets is queried; a newer pair cancels the query of the older one.
        scope.launch {
            targets.collectLatest { targets ->
                if (targets == null) return@collectLatest
                currentStatus.value = EndstateStatus.LoadingStatus
                currentStatus.value = StateCoroutine(this@EndstateProvider).run(targets)
            }
        }
    }

    /** A failed query gives the error status; otherwise the pages of the answer. */
    suspend fun queryEndstate(targets: EndstateTargets): EndstateStatus {
        val endstate = QueryEndstateCoroutine(scope, this, targets).run() ?: return EndstateStatus.ErrorStatus
        val exercise = targets.practice ?: targets.lesson
        val contentType = exercise?.contentType ?: Exercise.ContentType.Lesson
        val firstName = userStore.data.first().user.firstName
        val pages = buildList {
            add(
                EndstateScreen.Lesson(
                    contentType = contentType,
                    earnedXp = endstate.xp,
                    exerciseSignificance = null,
                    isCombinedEndstate = targets.lesson != null && targets.practice != null,
                    willShowRatingPrompt = false,
                    willShowStreakCelebration = endstate.streak?.showCelebration == true,
                    // The lesson page's viewed step (kept-out app/braze/bridge2/WebViewNuxSupplier's tracking case).
                    onViewed = { LeaguesTracker.viewEndstateWithoutCallback(LeaguesTracker.LeaguesEvent.LessonComplete) },
                    onRatingPromptShown = {},
                    onRatingSubmitted = {},
                    // The lesson page's continue (kept-out app/paywall2/PaywallLambda2.kt:108-113, its type here): tracked as the step's continue.
                    onContinue = { LeaguesTracker.trackEndstateClick(LeaguesTracker.LeaguesEvent.LessonComplete, it) },
                )
            )
            endstate.streak?.let { streak ->
                // The server offers the streak's celebration until the app marks it seen
                // (MarkStreakAnimationSeen), so the day's later lessons end without it.
                if (streak.showCelebration) scope.launch { userApi.markStreakAnimationSeen() }
                if (streak.showCelebration) add(
                    EndstateScreen.Streak(
                        streak = streak,
                        contentType = contentType,
                        exerciseSignificance = null,
                        firstName = firstName,
                        onViewed = object : StreakHandler {
                            override fun onViewed() {}
                            override fun onMessageClick(message: String) {}
                        },
                        onContinue = {},
                    )
                )
                // The server names a streak-charge page until the user has seen it (MarkStreakChargeEndstateSeen).
                if (streak.chargeDisplay != null) {
                    add(
                        EndstateScreen.StreakCharges(
                            onViewed = {
                                LeaguesTracker.viewEndstateWithoutCallback(LeaguesTracker.LeaguesEvent.StreakCharges)
                                scope.launch { userApi.markStreakChargeEndstateSeen() }
                            },
                            onContinue = {},
                        )
                    )
                }
            }
        }
        return EndstateStatus.ReadyStatus(pages)
    }
}
