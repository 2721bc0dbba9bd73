package app.subscriptions

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.graphql.queries.NetworkStateMonitor
import app.navigation.NavigatorImpl
import app.navigation.destinations.SubscriptionManagementScreenDestination
import app.subscription2.SubscriptionModule
import config.StorageModule
import java.time.Duration
import kotlinx.coroutines.runBlocking
import management.SubscriptionManagementViewModel
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.jalmeza.android.ui.navigation.navgraphs.MainNavGraph
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController

// One class per job, each in a JVM of its own (Compose's main-thread dispatcher is static).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class SubscriptionManagementScreenTest {
    @get:Rule
    val stub = StubServerRule()
    protected val app = ApplicationProvider.getApplicationContext<Application>()
    protected val userStore = StorageModule().userStore(app)
    private val manager = SubscriptionModule().let { it.subscriptionManagerImpl(app, userStore, NetworkStateMonitor(app), it.paymentApi(NetworkClient(app, OkHttpClient()))) }
    protected lateinit var activity: ComponentActivity
    private lateinit var controller: ActivityController<ComponentActivity>
    private lateinit var viewModel: SubscriptionManagementViewModel

    protected fun show() {
        assertTrue(SubscriptionManagementScreenDestination in MainNavGraph.destinations)
        viewModel = SubscriptionManagementViewModel(manager)
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity = controller.get()
        activity.setContent(content = screen)
        idle()
    }

    // One content for the first activity and the one made again, so its saved state finds its places.
    private val screen: @Composable () -> Unit = { SubscriptionManagementScreen(NavigatorImpl(rememberNavController()), viewModel) }

    /** The activity is made again (as on a change of configuration): the screen's view model is kept, as its store keeps it. */
    protected fun recreate() {
        controller.recreate()
        activity = controller.get()
        activity.setContent(content = screen)
        repeat(20) { idle() }
    }

    /** A premium user (the test's own call) goes past the flow's first pages, the plan and what premium keeps. */
    protected fun pastThePerks() {
        runBlocking { userStore.updateData { it.copy(user = it.user.copy(isPremiumMember = true)) } }
        show()
        waitUntil { "Screen subs cancel header subtitle" in texts() }
        click("Next")
        waitUntil { "Status heading your perks" in texts() }
        click("Next")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun nodes() = ((activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup)
        .getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    protected fun texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun SemanticsNode.says(label: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == label }

    protected fun click(label: String) {
        nodes().first { it.says(label) && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(20) { idle() }
    }

    protected fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(texts().toString(), condition())
    }
}

class SubscriptionManagementUnpaidUserTest : SubscriptionManagementScreenTest() {
    /** An unpaid user has no plan to manage: the screen says so and offers no step of the cancellation flow. */
    @Test
    fun anUnpaidUserHasNoPlanToManage() {
        show()
        waitUntil { "No active subscription" in texts() }
        assertTrue("Screen subs cancel title" in texts())
        assertFalse("Next" in texts() || "Manage Subscription" in texts())
    }
}

class CancellationFlowTest : SubscriptionManagementScreenTest() {
    /**
     * A premium user (the test's own call) goes through the flow a page at a time: the plan, what
     * premium keeps, the server's cancellation reasons (the one chosen goes to the server), the last
     * page, and back again.
     */
    @Test
    fun thePremiumUserWalksTheCancellationFlowStepByStep() {
        pastThePerks()
        waitUntil { "Too expensive" in texts() && "Status heading your perks" !in texts() }
        click("Too expensive")
        click("Next")
        waitUntil { "Done" in texts() && "Manage Subscription" in texts() }
        waitUntil { stub.server.state().currentUser().cancellationReasons() == listOf("price") }

        click("Navigate up")
        waitUntil { "Too expensive" in texts() && "Next" in texts() }

        click("Next")
        click("Manage Subscription")
        // The server holds no plan for this user, so there is no address to manage it at: nothing opens.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

class CancellationFlowOfflineTest : SubscriptionManagementScreenTest() {
    /** With no server to answer (stopped here), the reasons can't load: the premium user's flow goes from what premium keeps straight to its last page. */
    @Test
    fun withoutTheServerTheFlowSkipsTheReasonStep() {
        stub.server.stop()
        pastThePerks()
        waitUntil { "Done" in texts() && "Manage Subscription" in texts() }
    }
}

class CancellationReasonRecreationTest : SubscriptionManagementScreenTest() {
    /** A reason picked before the activity is made again stays picked (the picker saves it), and Next sends it to the server. */
    @Test
    fun theReasonPickedBeforeTheActivityIsMadeAgainIsSent() {
        pastThePerks()
        waitUntil { "Too expensive" in texts() && "Status heading your perks" !in texts() }
        click("Too expensive")

        recreate()
        waitUntil { "Too expensive" in texts() }
        click("Next")
        waitUntil { "Done" in texts() }
        waitUntil { stub.server.state().currentUser().cancellationReasons() == listOf("price") }
    }
}
