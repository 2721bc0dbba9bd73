package app.legal.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import analytics.AnalyticsProvider
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.jalmeza.android.analytics.providers.awaitRegistered
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.network.ApiConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegalSettingsScreenTest {
    @Test
    fun showsTheLegalLinksOpensTheTappedOneOnTheServerAndReportsTheScreenView() {
        val viewed = CopyOnWriteArrayList<String>()
        val provider = object : AnalyticsProvider {
            override suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) {
                viewed += "$screenName/$screenClass"
            }
        }
        AnalyticsProviderHub.addProvider(provider)
        AnalyticsProviderHub.isReady.value = true
        runBlocking { awaitRegistered(provider) }
        ApiConfig.current = ApiConfig("local", "http", "127.0.0.1:8080")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LegalSettingsScreen(EmptyDestinationsNavigator) }
        // frames, and with them the screen's effects, run as the clock advances
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val nodes = nodes(activity.window.decorView)
        val texts = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertEquals(listOf("Legal", "Terms of use", "Payment terms", "Privacy policy"), texts)

        nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Privacy policy" } == true }
            .let { n -> generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1:8080/privacy_policy", opened.dataString)

        awaitUntil { viewed.any { it.contains("viewed_") } }
        assertEquals(listOf("legal_settings/viewed_legal_settings"), viewed.toList())
    }

    private fun awaitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(50)
    }

    private fun nodes(view: View): List<SemanticsNode> = when {
        view is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
