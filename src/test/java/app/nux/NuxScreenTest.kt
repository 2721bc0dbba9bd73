package app.nux

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsProvider
import analytics.extensions.AuthEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.navigation.NavHostController
import app.login.LoginManager
import app.login.model.LoginResult
import app.login.model.UserInfo
import app.navigation.NavigatorImpl
import app.store.UserStore
import app.util.GsonProvider
import config.DataStoreSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import loading.LoadingState
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import login.provider.AppleLoginProvider
import login.provider.EmailLoginProvider
import login.provider.FacebookLoginProvider
import login.provider.GoogleLoginProvider
import network.api.AccountApi
import okhttp3.OkHttpClient
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.jalmeza.android.analytics.providers.recordActions
import org.jalmeza.android.analytics.providers.awaitRegistered
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.network.ServerEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StubServer

// Each job is a class of its own, so that each runs in a JVM of its own (surefire reuseForks=false): Compose's
// main-thread dispatcher is static, and a dispatch that Robolectric drops between tests would leave the next screen still.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class NuxScreenTest {
    protected val server = StubServer.start(0)
    private val storeScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    protected val snackbar = SnackbarHostState()
    protected lateinit var root: ViewRootForTest
    private lateinit var userStore: DataStore<UserStore>
    protected lateinit var loginManager: LoginManager

    @After
    fun stop() {
        storeScope.cancel()
        server.stop()
        ApiConfig.current = ApiConfig.DEFAULT
    }

    // LoginManager wired as the app's component wires it (AppComponent cases 40-45), against the server stand-in.
    protected fun showNuxScreen(navigator: app.navigation.Navigator? = null) {
        val app: Application = androidx.test.core.app.ApplicationProvider.getApplicationContext()
        ApiConfig.current = ApiConfig("test", "http", "127.0.0.1:${server.port()}")
        val api = Retrofit.Builder()
            .baseUrl(ServerEnvironment.current.baseUrl())
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .client(OkHttpClient())
            .build()
            .create(AccountApi::class.java)
        userStore = DataStoreFactory.create(
            DataStoreSerializer(UserStore.serializer(), "UserStore", UserStore()),
            scope = storeScope,
            produceFile = { app.dataStoreFile("nuxScreenTest.json").also { it.delete() } },
        )
        loginManager = LoginManager(app, AppleLoginProvider(api, userStore), FacebookLoginProvider(api, userStore),
            GoogleLoginProvider(app, api, userStore), EmailLoginProvider(api, userStore))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { NuxScreen(navigator ?: NavigatorImpl(NavHostController(activity)), snackbar, loginManager, userStore) }
        idle()
        root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).let { (it as ViewGroup).getChildAt(0) } as ViewRootForTest
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun nodes() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    protected fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }

    protected fun clickable(text: String): SemanticsNode = nodes().first { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
            node.config.contains(SemanticsActions.OnClick)
    }

    /** The keyboard's action key (Next, Send) on the form's text field at [index]; -1 for the last. */
    protected fun imeAction(index: Int) {
        val fields = nodes().filter { it.config.contains(SemanticsActions.SetText) }
        fields[if (index < 0) fields.size + index else index].config[SemanticsActions.OnImeAction].action!!.invoke()
        idle()
    }

    protected fun click(text: String) {
        clickable(text).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types into the form's text fields in their order on screen. */
    protected fun type(vararg values: String) {
        val fields = nodes().filter { it.config.contains(SemanticsActions.SetText) }
        values.forEachIndexed { i, value -> fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)) }
        idle()
    }

    /** Hands the screen a phone's window insets (in px): a 24 status bar, a 48 navigation bar and a shown keyboard [height] tall. */
    protected fun showKeyboard(height: Int) {
        ViewCompat.dispatchApplyWindowInsets(
            root as View,
            WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48))
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, height))
                .setVisible(WindowInsetsCompat.Type.ime(), true)
                .build(),
        )
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** A finger's tap on the screen at [at] (root px), as a user taps, wherever the semantics put the click. */
    protected fun tap(at: androidx.compose.ui.geometry.Offset) {
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            (root as View).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at.x, at.y, 0))
        }
        idle()
    }

    protected fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        idle()
        assertTrue(condition())
    }

    protected fun store() = runBlocking { userStore.data.first() }

    /** A navigator that keeps the routes it is asked to open. */
    protected fun recordingNavigator(opened: MutableList<String>) = object : app.navigation.Navigator {
        override fun getBackStackEntry(route: com.ramcosta.composedestinations.spec.RouteOrDirection) = null
        override fun popBackStack(route: com.ramcosta.composedestinations.spec.RouteOrDirection) = false
        override fun navigate(direction: com.ramcosta.composedestinations.spec.Direction, navOptions: androidx.navigation.NavOptions?) {
            opened += direction.route
        }
        override fun navigateWithBuilder(direction: com.ramcosta.composedestinations.spec.Direction, block: app.navigation.PopUpToBuilder.() -> Unit) {
            opened += direction.route
        }
        override fun navigateUp() = false
    }
}

class NuxLoginForgotPasswordTest : NuxScreenTest() {
    /** The login step links to the web's password reset page, as the first commit's login step does (EmailLoginFragment.kt:48-50). */
    @Test
    fun theLoginStepOpensThePasswordResetPage() {
        val opened = mutableListOf<String>()
        showNuxScreen(recordingNavigator(opened))
        click("Log in")
        click("Forgot your password?")
        assertEquals(listOf(app.navigation.destinations.WebScreenDestination("account/password/reset/").route), opened)
    }
}

class NuxSignupTermsTest : NuxScreenTest() {
    /** The signup form shows the terms notice, whose titles open the terms of use and the privacy policy (onboarding/AuthContent.kt, VisibleContentLambda.kt). */
    @Test
    fun theSignupFormLinksToTheTermsAndThePrivacyPolicy() {
        val opened = mutableListOf<String>()
        showNuxScreen(recordingNavigator(opened))
        click("Sign up")
        val links = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .flatMap { it.getLinkAnnotations(0, it.length) }.map { it.item as androidx.compose.ui.text.LinkAnnotation.Clickable }
        links.forEach { it.linkInteractionListener!!.onClick(it) }
        assertEquals(listOf("terms-of-use", "privacy_policy").map { app.navigation.destinations.WebScreenDestination(it).route }, opened)
        // The links are underlined, as TermsText's LinkContent.Link draws them (app/course/ui2/ChatTermsTextKt.kt).
        assertTrue(links.toString(), links.all { it.styles?.style?.textDecoration == androidx.compose.ui.text.style.TextDecoration.Underline })
        // ... in a notice whose text is at 60% alpha.
        val notice = nodes().single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.getLinkAnnotations(0, it.length).isNotEmpty() } }
        val style = mutableListOf<androidx.compose.ui.text.TextLayoutResult>().also { notice.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single().layoutInput.style
        assertEquals(0.6f, style.color.alpha, 0.01f)
    }
}

class NuxWelcomeStepTest : NuxScreenTest() {
    @Test
    fun aNewUserSeesTheWelcomeStepWithSignupAndLogin() {
        showNuxScreen()
        // A signed-out user has no name: the welcome title's fallback, as the first commit's welcome slide (org/jalmeza/android/nux/NuxActivity.java:70-79).
        assertTrue(texts().toString(), texts().containsAll(listOf("Nux slide welcome title fallback", "Nux slide welcome text", "Sign up", "Log in")))
        // The social sign-in buttons stand above the email signup, as the first commit's form lays them (onboarding/AuthContent.kt:96,291).
        assertTrue(texts().toString(), texts().indexOf("Continue with Facebook") < texts().indexOf("Sign up"))
        // In the first commit's order of the sign-in buttons (app/course/ui2/SignInButtonsContent.kt:39-65): Apple, Google, Facebook.
        assertEquals(listOf("Continue with Apple", "Auth button Google", "Continue with Facebook"), texts().filter { it.startsWith("Continue with") || it == "Auth button Google" })
        // The login form's back chevron (the first clickable without a text; the disabled submit's overlay is the other) returns to the welcome step.
        click("Log in")
        val back = nodes().first { it.config.contains(SemanticsActions.OnClick) && SemanticsProperties.Text !in it.config && SemanticsProperties.EditableText !in it.config }
        // 56 dp high only (onboarding/BackButtonContent.kt:15, g_2.e: height): its width stays the IconButton's own 40 dp.
        assertEquals(listOf(40f, 56f), with(root.density) { listOf(back.size.width.toDp().value, back.size.height.toDp().value) })
        back.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { "Nux slide welcome title fallback" in texts() }
    }
}

class NuxEmailLoginTest : NuxScreenTest() {
    @Test
    fun emailLoginSignsTheUserInAndCompletesTheNux() {
        showNuxScreen()
        click("Log in")
        // The login step offers the social sign-in too (onboarding/AuthContent.kt:87-96: shown on Main and Login).
        assertTrue("Continue with Apple" in texts())
        // As the first commit's form (onboarding/AuthContent.kt:279-308, SignupEnabledCollector): no submit until the fields are filled.
        // Labelled as the login link, as the first commit's form labels both (onboarding/AuthContent.kt:300,344).
        assertTrue(SemanticsProperties.Disabled in clickable("Log in").config)
        type("ada@example.com", "correct-horse")
        click("Log in")
        waitUntil { store().user.isLoggedIn }
        assertEquals("ada@example.com", store().user.email)
        assertEquals(LessonStep.Complete, store().nux.nuxStage)
    }
}

class NuxWrongPasswordTest : NuxScreenTest() {
    @Test
    fun aWrongPasswordSentFromTheKeyboardIsRefusedWithTheServersMessage() {
        showNuxScreen()
        click("Log in")
        type("ada@example.com", "wrong-horse")
        imeAction(-1)
        waitUntil { snackbar.currentSnackbarData != null }
        assertEquals("The email address and/or password you specified are not correct.", snackbar.currentSnackbarData!!.visuals.message)
        assertEquals(false, store().user.isLoggedIn)
    }
}

class NuxEmailSignupTest : NuxScreenTest() {
    @Test
    fun emailSignupCreatesTheAccountAndStartsTheNux() {
        val signups = CopyOnWriteArrayList<String>()
        val provider = object : AnalyticsProvider {
            override suspend fun trackSignup(value: AuthEvent.SignUpEvent) {
                signups += value.method()
            }

            override suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) {
                if (screenClass.startsWith("attempted_signup")) signups += screenClass
            }
        }
        AnalyticsProviderHub.addProvider(provider)
        AnalyticsProviderHub.isReady.value = true
        runBlocking { awaitRegistered(provider) }
        showNuxScreen()
        click("Sign up")
        type("grace@example.com", "cobol-1959", "Grace", "Hopper")
        assertTrue(SemanticsProperties.Disabled in clickable("Sign up").config)
        type("grace@example.com", "cobol-1959", "Grace", "Hopper", "30")
        // sent by the keyboard's key on the last field, the age
        imeAction(-1)
        waitUntil { store().user.isLoggedIn }
        assertEquals("grace@example.com", server.state().currentUser().email())
        assertEquals(30, server.state().currentUser().age() ?: 0)
        assertEquals(LessonStep.UserCategory, store().nux.nuxStage)
        waitUntil { signups == listOf("attempted_signup_email", "email") }
    }
}

class NuxSignupRequiredFieldTest : NuxScreenTest() {
    @Test
    fun aSignupWithoutAFirstNameIsRefusedOnTheScreen() = refused("Required field", "grace@example.com", "cobol-1959", " ", "Hopper", "30")

    @Test
    fun aSignupUnderThirteenIsRefusedOnTheScreen() = refused("Error age", "tim@example.com", "lego-bricks", "Tim", "Young", "12")

    private fun refused(message: String, vararg fields: String) {
        showNuxScreen()
        click("Sign up")
        type(*fields)
        click("Sign up")
        waitUntil { snackbar.currentSnackbarData != null }
        assertEquals(message, snackbar.currentSnackbarData!!.visuals.message)
        assertEquals(null, server.state().user(fields[0]))
        assertEquals(false, store().user.isLoggedIn)
    }
}

@Config(qualifiers = "w360dp-h640dp-port-mdpi")
class NuxSignupAboveTheKeyboardTest : NuxScreenTest() {
    /** On a small phone the signup form's last field, focused, moves above a 300 keyboard (the screen draws under the bars). */
    @Test
    fun theFocusedLastFieldStaysAboveTheKeyboard() {
        showNuxScreen()
        click("Sign up")
        showKeyboard(300)
        val last = { nodes().last { it.config.contains(SemanticsActions.SetText) } }
        last().config[SemanticsActions.RequestFocus].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(last().boundsInWindow.toString(), last().boundsInWindow.bottom <= 640f - 300f)
    }
}

class NuxSignupAgeTest : NuxScreenTest() {
    @Test
    fun theSignupAgeKeepsItsFirstThreeDigits() {
        showNuxScreen()
        click("Sign up")
        type("grace@example.com", "cobol-1959", "Grace", "Hopper", "1a2b34")
        val age = nodes().filter { it.config.contains(SemanticsActions.SetText) }[4]
        assertEquals("123", age.config[SemanticsProperties.EditableText].text)
    }
}

class NuxSocialSignupTest : NuxScreenTest() {
    /** After a social sign-in answered with an existing account's details, the signup form asks no password; the age's key sends it. */
    @Test
    fun theSocialSignupFormHasNoPasswordAndTheAgeSendsIt() {
        showNuxScreen()
        loginManager.loginStateHolder.value = LoadingState.Failed(LoginResult.LoginUserResult(UserInfo("Grace", "grace@example.com", null)))
        waitUntil { "Age" in texts() }
        assertEquals(false, "Account password" in texts())
        // The provider's email and first name aren't asked again (onboarding/AuthContent.kt:135-147,207-228): the last name and the age remain.
        assertEquals(listOf("Last name", "Age"), texts().filter { it in listOf("Account email", "First name", "Last name", "Age") })
        imeAction(-1)
        waitUntil { snackbar.currentSnackbarData != null }
        assertEquals("Required field", snackbar.currentSnackbarData!!.visuals.message)
    }
}

class NuxAppleButtonTest : NuxScreenTest() {
    @Test
    fun theAppleButtonSignsInThroughItsProviderAndShowsItsRefusal() {
        val failures = recordActions("reason")
        showNuxScreen()
        click("Continue with Apple")
        waitUntil { snackbar.currentSnackbarData != null }
        assertEquals("Social login unknown error: Apple", snackbar.currentSnackbarData!!.visuals.message)
        // the screen's view (tracked under its destination) besides the sign-in events, in their order
        waitUntil { "viewed_nux null" in failures && failures - "viewed_nux null" == listOf("displayed_signup_home null", "failed_signup_apple unknown") }
    }
}

class NuxSignupPasswordAutofillTest : NuxScreenTest() {
    /** The signup form's password is a new one for autofill (onboarding/AuthContent.kt: NewPassword in every mode but Login), so a password manager offers to make and save one;
     *  the names are a person's first and last name (onboarding/VisibilityContent.kt:53,69). */
    @Test
    fun theSignupFieldsCarryTheirAutofillTypes() {
        showNuxScreen()
        click("Sign up")
        val c = androidx.compose.ui.autofill.ContentType
        val types = nodes().filter { it.config.contains(SemanticsActions.SetText) }.map { it.config.getOrNull(SemanticsProperties.ContentType) }
        assertEquals(listOf(c.EmailAddress, c.NewPassword, c.PersonFirstName, c.PersonLastName, null), types)
    }
}

class NuxLoginDisabledSubmitTest : NuxScreenTest() {
    @Test
    fun aTapOnTheDisabledLogInStillTellsTheFieldIsRequired() {
        showNuxScreen()
        click("Log in")
        type("ada@example.com")
        // As the first commit's LoginSubmitButton (onboarding/LoginPageKt.kt:172-181): a tap on the disabled button reaches its click.
        tap(clickable("Log in").boundsInRoot.center)
        waitUntil { snackbar.currentSnackbarData != null }
        assertEquals("Required field", snackbar.currentSnackbarData!!.visuals.message)
    }
}

class NuxLoginSubmitFillTest : NuxScreenTest() {
    /** The login step's Log in is filled in the app's primary button style, as the first commit's LoginSubmitButton (onboarding/LoginPageKt.kt:163-169). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun theLogInButtonTakesThePrimaryButtonFill() {
        var primary = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { primary = app.button.ButtonStyle.Primary.backgroundColor(true).toArgb() }
        showNuxScreen()
        click("Log in")
        type("ada@example.com", "correct-horse")
        val b = clickable("Log in").boundsInRoot
        val view = root as View
        val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888).also { view.draw(android.graphics.Canvas(it)) }
        assertEquals(primary, bitmap.getPixel((b.left + 8 * view.resources.displayMetrics.density).toInt(), b.center.y.toInt()))
    }
}

class NuxSignupFieldOrderTest : NuxScreenTest() {
    /** The signup form asks the email and password first, then the names and the age (onboarding/AuthContent.kt:145-262). */
    @Test
    fun theSignupFieldsComeInTheFirstCommitsOrder() {
        showNuxScreen()
        click("Sign up")
        val labels = nodes().filter { it.config.contains(SemanticsActions.SetText) }.map { it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { t -> t.text } }
        assertEquals(listOf("Account email", "Account password", "First name", "Last name", "Age"), labels)
        // the names share one row, the first name on the left (onboarding/VisibilityContent.kt:35-46)
        val (first, last) = nodes().filter { it.config.contains(SemanticsActions.SetText) }.subList(2, 4).map { it.boundsInRoot }
        assertTrue("$first $last", first.top == last.top && first.right < last.left)
    }
}

class NuxSignupLoginLinkTest : NuxScreenTest() {
    /** The email signup's footer links to the login step, as on the welcome step (onboarding/AuthContent.kt:340-353; nux/NuxLoginClickHandler.kt:17-20). */
    @Test
    fun theEmailSignupLinksToTheLoginStep() {
        showNuxScreen()
        click("Sign up")
        click("Log in")
        assertTrue(texts().toString(), "Forgot your password?" in texts())
    }
}

class NuxFormTopTest : NuxScreenTest() {
    /** The form's column pads only its sides (onboarding/AuthContent.kt:41-50, 24 horizontal): on a short screen the signup form's back chevron starts at the window's top. */
    @Test
    @Config(qualifiers = "w360dp-h320dp")
    fun theSignupFormStartsAtTheTopOfTheWindow() {
        showNuxScreen()
        click("Sign up")
        assertEquals(0f, nodes().filter { it.config.contains(SemanticsActions.OnClick) }.minOf { it.positionInRoot.y }, 1f)
    }
}
