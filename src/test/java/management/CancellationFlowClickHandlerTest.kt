/*
 * Drives CancellationFlowClickHandler over a real HorizontalPager that holds three cancellation
 * steps, inside a Robolectric ComponentActivity. It checks that each click moves the pager one
 * page, that the chosen reason is reported, and that the last click opens a view intent for the
 * plan. An AnalyticsProvider added to AnalyticsProviderHub records each click's screen event into
 * a channel. The channel is read only at the end, after the hub is marked ready. The composition
 * must run before the handler is built, because the handler takes the PagerController that the
 * composition creates.
 */
package management

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import analytics.AnalyticsProvider
import billing.SubscriptionStatus
import cancellation.CancellationStep
import java.time.Duration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pager.PagerController

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancellationFlowClickHandlerTest {
    @Test
    fun eachClickMovesOnePageAndTheLastOpensTheStoreSubscription() {
        val plan = SubscriptionStatus.InApp(productId = "1-month", isTrial = false)
        val reason = CancellationStep.Options.Option("too_expensive", "Too expensive")
        val steps = listOf(
            CancellationStep.Summary(plan),
            CancellationStep.Options(plan, listOf(reason)),
            CancellationStep.Done(plan),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The controller is assigned inside the composition, because rememberPagerState and
        // rememberCoroutineScope need a composable scope.
        lateinit var controller: PagerController<CancellationStep>
        activity.setContent {
            val pagerState = rememberPagerState { steps.size }
            controller = PagerController(steps, pagerState, rememberCoroutineScope())
            HorizontalPager(pagerState) { }
        }
        val looper = shadowOf(Looper.getMainLooper())
        // Runs the composition so that the controller is assigned before the handler reads it.
        // Without this, reading the lateinit property throws.
        looper.idle()
        val chosen = mutableStateOf<CancellationStep.Options.Option?>(null)
        val reported = mutableListOf<CancellationStep.Options.Option>()
        var completed = 0
        // UNLIMITED capacity means the provider's send never suspends, whether or not the test is
        // reading yet.
        val events = Channel<String>(Channel.UNLIMITED)
        AnalyticsProviderHub.addProvider(object : AnalyticsProvider {
            override suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) {
                val p = mutableMapOf<String, Any?>().apply(trackScreenView)
                // Each event becomes "screenClass step flowType ctaType", for example
                // "cancellation_flow_cta_clicked manage_plan subscription cancel".
                events.send("$screenClass ${p["cancellation_step"]} ${p["cancellation_flow_type"]} ${p["cancellation_cta_type"]}")
            }
        })
        Thread.sleep(200) // the hub adds providers on its own dispatcher
        val click = CancellationFlowClickHandler(controller, activity, { completed++ }, chosen, { reported += it })

        click()
        // Moves the paused looper clock two seconds so the pager's page animation finishes before
        // currentItem is read.
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(steps[1], controller.currentItem.value)

        // The reason must be chosen before the click on the Options step. That click hands the
        // option to the report callback.
        StateValueSetter(chosen)(reason)
        click()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(steps[2], controller.currentItem.value)
        assertEquals(listOf(reason), reported)
        // No activity has started yet; only the click on the last step opens one.
        assertNull(shadowOf(activity).nextStartedActivity)

        click()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The store link carries the plan's productId as its sku query parameter.
        assertEquals("1-month", opened.data!!.getQueryParameter("sku"))
        assertEquals(1, completed)

        // Each click was reported with the step it was made on.
        val wasReady = AnalyticsProviderHub.isReady.value
        // Events reach the provider only once the hub is ready. The previous value is put back
        // afterwards.
        AnalyticsProviderHub.isReady.value = true
        // Sorted on both sides, because the three events may arrive in any order.
        val reportedSteps = runBlocking { withTimeout(20_000) { List(3) { events.receive() } } }.sorted()
        AnalyticsProviderHub.isReady.value = wasReady
        assertEquals(
            listOf("manage_plan", "cancellation_reason", "last_chance").map { "cancellation_flow_cta_clicked $it subscription cancel" }.sorted(),
            reportedSteps,
        )
    }
}
