package app.nux

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import app.store.UserStore
import app.theme.TypographyDefaults
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import config.DatabaseModule
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.jalmeza.android.ui.common.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Onboarding from the start for a signed-in user at the recommended-paths stage whose survey answers
 * are stored (the survey's own pages are not in the build): the answers reach the server, the
 * server's suggested paths show, the path picked is where the NUX goes on (back from its overview
 * returns to the paths), and continuing from its overview enrolls the user in it and opens Home.
 */
@RunWith(RobolectricTestRunner::class)
class NuxRecommendationsFromStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }

        /** Signs in against the stub server, stores the RecommendedLearningPaths stage with a survey answer and starts MainActivity. */
        fun startAtRecommendations(app: App, port: Int): android.view.View {
            FromStart.useServer(app, port)
            FromStart.signIn(app, "u-ada", "ada@example.com")
            runBlocking {
                app.userStore.updateData {
                    it.copy(nux = UserStore.NuxState(LessonStep.RecommendedLearningPaths, answers = mapOf("persona" to "student")))
                }
            }
            // Online before the start: the recommendations arrive while the stage's loading message shows (offline, it times out to the page's spinner, an endless animation the setup would idle on).
            FromStart.reportWifi(app)
            return Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        }
    }

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun thePickedRecommendedPathIsWhereTheNuxGoesOn() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val root = startAtRecommendations(app, stub.server.port())

        val saved = FromStart.awaitOnMain { stub.server.state().currentUser().nuxAnswers().takeIf { it.isNotEmpty() } }
        assertEquals("[[{questionSlug=persona, answerSlug=student}]]", saved.toString())
        // The recommendations' view event, with the paths shown, reaches the analytics store (Segment's provider keeps it for upload).
        val db = DatabaseModule().brDatabase(app)
        assertNotNull(FromStart.awaitOnMain {
            runBlocking { db.analyticsEventDao().uploadAnalytics() }.firstOrNull { it.properties?.get("action") == "viewed_nux_rec" && "data-analysis" in it.properties?.get("recommended_learning_path_slugs").toString() }
        })
        db.close()
        val path = FromStart.awaitOnMain { FromStart.clickable(root, "Data Analysis") }
        assertNotNull(FromStart.texts(root).toString(), path)
        // The top pick's label is upper-cased, as the first commit's card draws it (app/course/ui2/CourseCards.kt:166).
        assertTrue(FromStart.texts(root).toString(), "RECOMMENDED" in FromStart.texts(root))
        // A path's card shows no ripple when pressed, as the first commit's card (app/course/ui2/CourseCards.kt:106-108).
        val click = path!!.layoutInfo.getModifierInfo().map { it.modifier }.filterIsInstance<InspectableValue>().single { it.nameFallback == "clickable" }
        assertNull(click.inspectableElements.single { it.name == "indicationNodeFactory" }.value)
        // Its description is centred across the card, as the first commit's card draws it (app/course/ui2/CourseCards.kt:152-161).
        val blurb = mutableListOf<TextLayoutResult>().also { FromStart.nodes(root, merged = false).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Chance and evidence." } }.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }
        assertEquals(TextAlign.Center, blurb.single().layoutInput.style.textAlign)
        // The top pick's badge is in the overline style, as the first commit's card draws it (app/course/ui2/CourseCards.kt:164-173).
        val badge = mutableListOf<TextLayoutResult>().also { FromStart.nodes(root, merged = false).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "RECOMMENDED" } }.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }
        assertEquals(TypographyDefaults.textStyles.overline.fontSize to TypographyDefaults.textStyles.overline.fontWeight, badge.single().layoutInput.style.let { it.fontSize to it.fontWeight })
        // At rest it is bordered 2 dp wide and rounded 20 percent, as that card (CourseCards.kt:93,121).
        val border = path.layoutInfo.getModifierInfo().map { it.modifier }.filterIsInstance<InspectableValue>().single { it.nameFallback == "border" }.inspectableElements.associate { it.name to it.value }
        assertEquals(listOf(2.dp, RoundedCornerShape(20)), listOf(border["width"], border["shape"]))
        // The top pick's picture stands between its badge and title, 48 dp as the picked card's, as that card draws it (CourseCards.kt:71-73,126-131).
        val (badgeBox, titleBox) = listOf("RECOMMENDED", "Foundational Math").map { t -> FromStart.nodes(root, merged = false).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == t } }.boundsInRoot }
        assertEquals(48 * root.resources.displayMetrics.density, titleBox.top - badgeBox.bottom, 1f)
        path!!.config[SemanticsActions.OnClick].action!!.invoke()
        FromStart.awaitOnMain { FromStart.clickable(root, "Btn continue") }!!.config[SemanticsActions.OnClick].action!!.invoke()

        val nux = FromStart.awaitOnMain {
            runBlocking { app.userStore.data.first() }.nux.takeIf { it.nuxStage == LessonStep.BeginLearningPath }
        }
        assertEquals("data-analysis", nux?.learningPathSlug)

        // The path's overview: continuing enrolls the user there and onboarding hands over to Home.
        val overview = FromStart.awaitOnMain { FromStart.texts(root).takeIf { it.take(2) == listOf("Data Analysis", "Chance and evidence.") } }
        assertNotNull(FromStart.texts(root).toString(), overview)
        // Its Continue reads white on the primary style's dark face, and its back chevron (the one clickable without a text) returns to the recommendations.
        val label = mutableListOf<TextLayoutResult>().also { FromStart.clickable(root, "Btn continue")!!.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }
        assertEquals(Color.White, label.single().layoutInput.style.color)
        FromStart.nodes(root, merged = true).single { it.config.contains(SemanticsActions.OnClick) && SemanticsProperties.Text !in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        FromStart.awaitOnMain { FromStart.clickable(root, "Data Analysis") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        FromStart.awaitOnMain { FromStart.clickable(root, "Btn continue") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertNotNull(FromStart.awaitOnMain { FromStart.texts(root).takeIf { it.take(2) == listOf("Data Analysis", "Chance and evidence.") } })
        FromStart.clickable(root, "Btn continue")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, FromStart.awaitOnMain { stub.server.state().currentUser().enrolledPaths()["data-analysis"] })
        val home = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Continue learning" in it } }
        assertEquals(FromStart.texts(root).toString(), "Introduction to Probability", home?.get(home.indexOf("Continue learning") + 1))
        assertEquals(LessonStep.StartLesson, runBlocking { app.userStore.data.first() }.nux.nuxStage)
    }
}
