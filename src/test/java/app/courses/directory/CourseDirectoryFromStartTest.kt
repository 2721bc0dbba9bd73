package app.courses.directory

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import app.content.Course
import app.theme.ColorPalette
import coil3.SingletonImageLoader
import com.sun.net.httpserver.HttpServer
import config.DatabaseModule
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer

/**
 * Browsing the course directory from the start: the courses link lists the served paths' courses, and the stored courses'
 * pictures are preloaded for their cards; a course's card opens its landing.
 */
@RunWith(RobolectricTestRunner::class)
class CourseDirectoryFromStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    private val server = StubServer.start(0)
    private val pictures = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() {
        server.stop()
        pictures.stop(0)
    }

    /** The band behind the top of the list is in the light tone (100) of the path at the list's top: the first path's blue. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBandAboveTheListTakesTheColourOfThePathAtItsTop() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")

        val root = FromStart.open("https://learnapp.example/courses").window.decorView
        val first = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Foundational Math" in it } } ?: FromStart.texts(root)
        assertTrue(first.toString(), "Foundational Math" in first)
        // beside the first path's header, in its top padding: only the band is drawn there
        val list = FromStart.nodes(root, merged = false).last { it.config.contains(SemanticsActions.ScrollToIndex) }.boundsInWindow
        val density = root.resources.displayMetrics.density
        val blue = ColorPalette.LightPalette.Swatch4.colorAt(100).toArgb()
        var seen = 0
        val band = FromStart.awaitOnMain {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            bitmap.getPixel((list.left + 4 * density).toInt(), (list.top + 24 * density).toInt()).also { seen = it }.takeIf { it == blue }
        }
        assertEquals(Integer.toHexString(seen), blue, band)
    }

    @Test
    fun aCourseCardOpensItsCourse() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        // A course stored earlier and on no served path: only the directory's preload (FetchCourseImagesContinuation) asks
        // for its picture, into the cache of the app's image loader (App.newImageLoader), the one the cards draw through.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_ARGB), "png", it) }.toByteArray()
        pictures.createContext("/stored.png") { exchange ->
            exchange.responseHeaders.add("Content-Type", "image/png")
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        pictures.start()
        val picture = "http://127.0.0.1:${pictures.address.port}/stored.png"
        runBlocking {
            DatabaseModule().brDatabase(app).courseDao()
                .insertCourse(Course("stored-course", "Stored Course", null, null, picture, 1, 0, null, null, 0, false, false, false, null))
        }

        val activity = FromStart.open("https://learnapp.example/courses")
        val root = activity.window.decorView
        // Each learning path's rows start with its header, the path's title and description.
        val first = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Algebra Fundamentals" in it } } ?: FromStart.texts(root)
        assertTrue(first.toString(), first.containsAll(listOf("Foundational Math", "From logic to algebra.", "Algebra Fundamentals")))
        // The link names no learning path (no #fragment): the top bar shows no path, not the text "null".
        assertFalse(first.toString(), "null" in first)
        assertTrue(picture, FromStart.awaitOnMain { SingletonImageLoader.get(app).diskCache!!.openSnapshot(picture)?.also { it.close() } } != null)
        // The list scrolls on to the last path's courses.
        val card = FromStart.awaitOnMain {
            FromStart.clickable(root, "Introduction to Probability") ?: null.also {
                FromStart.nodes(root, merged = false).lastOrNull { it.config.contains(SemanticsActions.ScrollToIndex) }?.config?.let { list ->
                    list[SemanticsProperties.CollectionInfo].rowCount.takeIf { it > 0 }?.let { list[SemanticsActions.ScrollToIndex].action!!.invoke(it - 1) }
                }
            }
        }
        assertTrue(FromStart.texts(root).toString(), card != null)
        // The card's name is set in the typography's medium weight (the first commit's e1.D_2.f).
        val name = mutableListOf<TextLayoutResult>().also { card!!.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.first().layoutInput
        assertEquals("Introduction to Probability" to FontWeight.Medium, name.text.text to name.style.fontWeight)
        card!!.config[SemanticsActions.OnClick].action!!.invoke()

        val shown = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Rolling Dice" in it } } ?: FromStart.texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Chance", "Coin Flips", "Rolling Dice")))
        // The landing opens in the card's learning path, which it reads by the path's slug.
        assertEquals("data-analysis", activity.mainViewModel.screenManager.activeScreenState.value.second?.getString("learningPathSlug"))
    }
}
