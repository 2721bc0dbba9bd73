/*
 * Drives the name-settings screen in Robolectric activities and reads everything it shows through
 * the Compose semantics tree, with no Compose test rule. Two tests wire the real view model to the
 * stub server through a UserApi and the user store, then check what reaches the server and the
 * store; the other two render the scaffold alone, with loaded fields and no-op callbacks, to check
 * layout and focus. Each test assigns root right after setContent, and every helper below reads
 * from it. The helpers idle the main looper themselves so that recompositions land before the next
 * read.
 */
package app.ui.settings

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.navigation.NavigatorImpl
import app.navigation.destinations.NameSettingsScreenDestination
import app.network.api.UserApi
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.manualcomposablecalls.composable
import config.StorageModule
import okhttp3.OkHttpClient
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.jalmeza.android.ui.navigation.navgraphs.MainNavGraph
import loading.LoadingState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The plain Application replaces the app's own class, so no start-up code from that class runs for
 * these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NameSettingsScreenTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Reading root before a test assigns it throws UninitializedPropertyAccessException, so every
     * helper call must come after the assignment.
     */
    private lateinit var root: ViewRootForTest

    /** The name screen, opened through the main graph (tracked as the current screen), reads the name from the server and saves the edited one there. */
    @Test
    fun changedNameIsSavedOnTheServer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val userStore = StorageModule().userStore(app)
        // The same userStore instance goes to the api and is read at the end, so the final wait
        // sees what the save wrote.
        val viewModel = NameSettingsViewModel(UserApi(NetworkClient(app, OkHttpClient()), userStore))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The window's keyboard, to see the save hide it (app/ui/settings/ResetNameCallback.java:35-41).
        var keyboardHidden = false
        val keyboard = object : SoftwareKeyboardController {
            override fun show() {}
            override fun hide() { keyboardHidden = true }
        }
        activity.setContent {
            CompositionLocalProvider(LocalSoftwareKeyboardController provides keyboard) {
                DestinationsNavHost(MainNavGraph, start = NameSettingsScreenDestination) {
                    // The manual composable call hands the route this test's view model instead of
                    // one the graph would build.
                    composable(NameSettingsScreenDestination) { NameSettingsRoute(NavigatorImpl(navController), viewModel) }
                }
            }
        }
        // Walks from the content view to the Compose view's first child and casts it; a different
        // view tree fails here with a ClassCastException rather than later.
        root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val seed = stub.server.state().currentUser()
        // Waiting for the server's seeded first name ensures the edits below replace loaded
        // values, not an empty form.
        waitUntil { fields().size == 2 && texts().contains(seed.firstName()) }
        assertEquals("name_settings", AnalyticsProviderHub.currentScreen)

        // Semantics order puts the first-name field at index 0 and the last name at 1, the same
        // order the focus test relies on.
        fields()[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Grace"))
        fields()[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Hopper"))
        click("Save")
        // click idles the looper, so the hide call has already run by the time this is checked.
        assertTrue(keyboardHidden)
        // The server update is asynchronous; the last name is read only after the first name has
        // arrived.
        waitUntil { stub.server.state().currentUser().firstName() == "Grace" }
        assertEquals("Hopper", stub.server.state().currentUser().lastName())
        // first() takes the store's current value, and runBlocking lets the polling loop read it
        // synchronously.
        waitUntil { runBlocking { userStore.data.first().user.let { it.firstName == "Grace" && it.lastName == "Hopper" } } }
    }

    /** A blank field is refused on the screen with the required-field error; nothing goes to the server. */
    @Test
    fun blankNameIsNotSent() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val viewModel = NameSettingsViewModel(UserApi(NetworkClient(app, OkHttpClient()), StorageModule().userStore(app)))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The route is composed without the nav graph, so this test never looks at screen
        // tracking.
        activity.setContent { NameSettingsRoute(NavigatorImpl(androidx.navigation.compose.rememberNavController()), viewModel) }
        root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val seed = stub.server.state().currentUser().firstName()
        waitUntil { fields().size == 2 && texts().contains(seed) }

        // A single space counts as blank, so the required-field error is expected.
        fields()[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(" "))
        click("Save")
        waitUntil { texts().contains("Required field") }
        // The server's first name is still the seed, showing that the blank save sent nothing.
        assertEquals(seed, stub.server.state().currentUser().firstName())
        // As the first commit's name page (app/ui/settings/AlertBannerContent.kt:35): no save while a field shows its error.
        assertTrue(saveButton().config.contains(SemanticsProperties.Disabled))
        fields()[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Ada"))
        // Idling lets the new text recompose and the button re-enable before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!saveButton().config.contains(SemanticsProperties.Disabled))
    }

    /** On a short window (half of a phone held sideways) Save stays on the screen: the fields scroll above it (app/ui/settings/AlertBannerContent.kt:29-31). */
    @Test
    @Config(qualifiers = "w640dp-h240dp-land")
    fun saveStaysOnAShortScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val data = NameSettingsViewModel.NameData(app.ui.components.TextFieldState("Ada"), app.ui.components.TextFieldState("Lovelace"))
        // Idle loading state and four no-op callbacks: nothing loads or saves, and only the layout
        // is under test.
        activity.setContent { NameSettingsScaffold(LoadingState.Loaded(data), LoadingState.Idle, {}, {}, {}, {}) }
        root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        shadowOf(Looper.getMainLooper()).idle()
        // The view height and boundsInRoot are both in pixels, so they compare directly.
        val height = (root as android.view.View).height
        // The isEmpty check stops a zero-size button from passing the bottom-edge check by
        // default.
        assertTrue("Save at ${saveButton().boundsInRoot} in a window $height px high", !saveButton().boundsInRoot.isEmpty && saveButton().boundsInRoot.bottom <= height)
    }

    /** The first name's keyboard key moves on to the last name, whose key clears focus (app/ui/settings/ToggleAction.kt:19-39). */
    @Test
    fun keyboardKeysMoveOnThenClearFocus() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val data = NameSettingsViewModel.NameData(app.ui.components.TextFieldState("Ada"), app.ui.components.TextFieldState("Lovelace"))
        activity.setContent { NameSettingsScaffold(LoadingState.Loaded(data), LoadingState.Idle, {}, {}, {}, {}) }
        root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        shadowOf(Looper.getMainLooper()).idle()
        // The field must hold focus before its IME action, because the action moves focus on from
        // the focused field.
        fields()[0].config[SemanticsActions.RequestFocus].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        fields()[0].config[SemanticsActions.OnImeAction].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // Focused is read as nullable, so both fields must report the property for the lists to
        // match.
        assertEquals(listOf(false, true), fields().map { it.config.getOrNull(SemanticsProperties.Focused) })
        fields()[1].config[SemanticsActions.OnImeAction].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, false), fields().map { it.config.getOrNull(SemanticsProperties.Focused) })
    }

    /**
     * The merged tree folds a button's label into its clickable node, which saveButton and click
     * rely on.
     */
    private fun nodes() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /**
     * Gathers labels and field contents together, so the seeded name is found even though it sits
     * in an editable field.
     */
    private fun texts() = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    private fun fields() = nodes().filter { it.config.contains(SemanticsActions.SetText) }

    /**
     * first throws NoSuchElementException when no clickable node carries the label.
     */
    private fun saveButton() = nodes().first { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Save" } && node.config.contains(SemanticsActions.OnClick)
    }

    private fun click(text: String) {
        nodes().first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && node.config.contains(SemanticsActions.OnClick)
        }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls for up to 20 seconds of real time, idling the main looper every 20 ms so results
     * posted from background work get processed. After a final idle the assertion reports the
     * visible texts on failure. If the condition already holds, the loop is skipped and a single
     * idle runs.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts().toString(), condition())
    }
}
