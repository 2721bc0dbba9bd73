package app.nux

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.lesson2.LessonScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nativebridge.BrilliantEventBridge
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.ui.common.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.StubServer

/**
 * A new user's onboarding from the start: the sign-up, then the survey (opened again when the app
 * is), whose answers reach the server; the paywall offer of a user who isn't premium, the
 * recommended paths, the picked path's overview, Home, and its first lesson, whose end ends the NUX.
 */
@RunWith(RobolectricTestRunner::class)
class NuxSurveyFromStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    // No account signed in: the new user makes one.
    private val server = StubServer.start(0)

    @After
    fun stop() {
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        server.stop()
    }

    @Test
    fun aNewSignUpGoesThroughTheSurveyAndThePickedPathToTheEndOfItsFirstLesson() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The app sends its session cookie only to its site hosts: the stand-in answers for learning.example as the proxy.
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.port().toString())
        ApiConfig.current = ApiConfig("local", "http", "learning.example")
        runBlocking { app.appStore.updateData { it.copy(currentApiConfig = org.jalmeza.android.api.ApiConfig("local", "http", "learning.example")) } }
        FromStart.reportWifi(app)
        var root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        ShadowChoreographer.setPaused(true)
        fun tap(text: String) = assertNotNull("$text in ${FromStart.texts(root)}", FromStart.awaitOnMain {
            FromStart.clickable(root, text)?.takeIf { SemanticsProperties.Disabled !in it.config }
        }?.config?.get(SemanticsActions.OnClick)?.action?.invoke())
        fun nux() = runBlocking { app.userStore.data.first() }.nux

        tap("Sign up")
        val fields = FromStart.awaitOnMain { FromStart.nodes(root, merged = true).filter { SemanticsActions.SetText in it.config }.takeIf { it.size == 5 } }!!
        listOf("new@example.com", "nora-secret-1", "Nora", "Newman", "30").zip(fields).forEach { (value, field) -> field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)) }
        fields.last().config[SemanticsActions.OnImeAction].action!!.invoke()
        assertEquals(LessonStep.UserCategory, FromStart.awaitOnMain { runBlocking { app.userStore.data.first() }.takeIf { it.user.isLoggedIn }?.nux?.nuxStage })

        // Opened again, the app goes on with the survey.
        root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        tap("Nux persona student")
        tap("Btn continue")
        tap("Nux categories math")
        // Continue acts on the page the pager stands on: the categories page once the back chevron (a clickable with no
        // text) shows, which the survey shows from its second page on. The categories page's texts show from the turn's start.
        val onCategories = FromStart.awaitOnMain { FromStart.nodes(root, merged = true).firstOrNull { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config } }
        assertNotNull(FromStart.texts(root).toString(), onCategories)
        tap("Btn continue")
        val saved = FromStart.awaitOnMain { server.state().currentUser().nuxAnswers().lastOrNull()?.toString()?.takeIf { "categories" in it } }
        assertEquals("[{questionSlug=persona, answerSlug=student}, {questionSlug=categories, answerSlug=math}]", saved)

        // Not premium: the paywall offer, whose close goes on to the recommended paths.
        assertNotNull(FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Premium" in it } })
        FromStart.nodes(root, merged = true).single { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        tap("Data Analysis")
        tap("Btn continue")
        assertNotNull(FromStart.awaitOnMain { FromStart.texts(root).takeIf { it.take(2) == listOf("Data Analysis", "Chance and evidence.") } })
        tap("Btn continue")

        // Home, where the path's first lesson is the one to continue; its end ends the NUX.
        assertNotNull(FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Continue learning" in it } })
        assertEquals(LessonStep.StartLesson, nux().nuxStage)
        tap("Introduction to Probability")
        val lesson = FromStart.awaitOnMain { find(root) }!!
        val bridge = shadowOf(lesson).getJavascriptInterface("Android") as BrilliantEventBridge
        Thread { bridge.send("contentComplete", """{"lessonSlug":"coin-flips"}""") }.apply { start(); join() }
        assertEquals(LessonStep.Complete, FromStart.awaitOnMain { nux().nuxStage.takeIf { it == LessonStep.Complete } })
    }

    private fun find(view: View): LessonScreen? = when (view) {
        is LessonScreen -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
