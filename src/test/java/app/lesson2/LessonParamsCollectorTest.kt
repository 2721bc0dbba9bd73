/*
 * Drives the end of a lesson through LessonParamsCollector, using real storage, a real
 * LessonViewModel and a NavHostController that knows only three routes, all against the stub
 * server. Before the collect call, the server records the lesson as complete for its current user
 * and the user store is put at the onboarding's StartLesson step. The single collect call runs to
 * completion inside runBlocking. The test then reads the nux stage, the back stack, the endstate
 * arguments and the provider's targets. Last, it waits for the provider's status to settle so it
 * can read the earned xp.
 */
package app.lesson2

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.endstate.EndstateScreenNavArgs as EndstateArgs
import app.graphql.queries.NetworkStateMonitor
import app.lesson.state.Exercise
import app.lesson.state.LessonModule
import app.navigation.NavigatorImpl
import app.navigation.destinations.EndstateScreenDestination
import app.navigation.destinations.LessonScreenDestination
import app.network.api.ContentApi
import app.nux.LessonStep
import app.store.UserStore
import app.theme.PaletteColor
import config.StorageModule
import endstate2.EndstateProvider
import endstate2.EndstateScreen
import endstate2.EndstateStatus
import endstate2.XpReward
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nativebridge.EndstateSlugs
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application is used, so the test builds each module it needs by hand.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LessonParamsCollectorTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * A lesson played to its end hands the slugs its page names to the collector: the lesson gives way to
     * the end state of that lesson, whose provider gets the finished lesson and queries the xp it earned;
     * the onboarding's first lesson (its StartLesson step) ends the onboarding.
     */
    @Test
    fun theEndOfALessonOpensItsEndstate() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The lesson is completed on the server before anything asks about it, so the provider's
        // later xp query finds it done.
        stub.server.state().complete(stub.server.state().currentUser(), "knights-and-knaves")
        val storage = StorageModule()
        val userStore = storage.userStore(app)
        val manager = LessonModule().webViewManager(app, storage.appStore(app), userStore, NetworkStateMonitor(app))
        // The course, chapter and lesson slugs, a Home entry source and block index 0 are given;
        // the remaining positional arguments stay null.
        val args = LessonScreenNavArgs("logic-deduction", "truth-tellers", "knights-and-knaves", null, null, LessonEntrySource.Home, 0, null, null, null, null)
        // The view model gets the same values as args, under the nav argument keys. They must
        // agree with args, because the endstate arguments asserted below carry these slugs.
        val viewModel = LessonViewModel(SavedStateHandle(mapOf("courseSlug" to args.courseSlug, "chapterSlug" to args.chapterSlug,
            "lessonSlug" to args.lessonSlug, "sourceContext" to args.sourceContext, "initialBlockIndex" to 0)),
            app, manager, EndstateProvider(ContentApi(NetworkClient(app, OkHttpClient()), userStore), userStore))
        // ComposeNavigator has to be registered before the graph is set, since composable
        // destinations need it.
        val navController = NavHostController(app).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        navController.graph = navController.createGraph(startDestination = "home") {
            composable("home") {}
            composable(LessonScreenDestination.route, LessonScreenDestination.arguments) {}
            composable(EndstateScreenDestination.route, EndstateScreenDestination.arguments) {}
        }
        // Going to the lesson makes the stack root, home, lesson. The collector later swaps the
        // lesson for the endstate, which is the stack asserted below.
        navController.navigate(LessonScreenDestination(args).route)

        // The stage is set to StartLesson before the collect, so the assert below shows that the
        // collect itself moved it to Complete.
        runBlocking { userStore.updateData { it.copy(nux = UserStore.NuxState(nuxStage = LessonStep.StartLesson)) } }
        runBlocking {
            // collect is suspending, and runBlocking waits for it to finish. The BLUE palette held
            // in the state flows into the endstate arguments.
            LessonParamsCollector(viewModel, NavigatorImpl(navController), viewModel.webView.value, mutableStateOf(PaletteColor.BLUE))
                .collect(EndstateSlugs(lessonSlug = "knights-and-knaves"))
        }

        assertEquals(LessonStep.Complete, runBlocking { userStore.data.first() }.nux.nuxStage)
        // The null route is the graph itself, at the bottom of the stack. The lesson's entry is no
        // longer there.
        assertEquals(listOf(null, "home", EndstateScreenDestination.route), navController.currentBackStack.value.map { it.destination.route })
        assertEquals(EndstateArgs("logic-deduction", "truth-tellers", "knights-and-knaves", null, PaletteColor.BLUE),
            EndstateScreenDestination.argsFrom(navController.currentBackStackEntry!!.arguments))
        // The finished lesson is the only target; practice stays null.
        val targets = viewModel.endstateProvider.targets.value
        assertEquals(Exercise("logic-deduction", "truth-tellers", "knights-and-knaves") to null, targets?.lesson to targets?.practice)
        // The wait stops at either final status, so an error fails at the cast below instead of
        // running out the 20 s timeout.
        val status = runBlocking {
            withTimeout(20_000) { viewModel.endstateProvider.status.first { it is EndstateStatus.ReadyStatus || it is EndstateStatus.ErrorStatus } }
        }
        val earned = ((status as EndstateStatus.ReadyStatus).pages.first() as EndstateScreen.Lesson).earnedXp
        // The first page is the lesson's page, and its completion xp comes from the stub server's
        // answer for the lesson completed above.
        assertEquals(20, (earned as XpReward.Earned).completionXp)
    }
}
