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
import billing.SubscriptionStatus
import cancellation.CancellationStep
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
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
        lateinit var controller: PagerController<CancellationStep>
        activity.setContent {
            val pagerState = rememberPagerState { steps.size }
            controller = PagerController(steps, pagerState, rememberCoroutineScope())
            HorizontalPager(pagerState) { }
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val chosen = mutableStateOf<CancellationStep.Options.Option?>(null)
        val reported = mutableListOf<CancellationStep.Options.Option>()
        var completed = 0
        val click = CancellationFlowClickHandler(controller, activity, { completed++ }, chosen, { reported += it })

        click()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(steps[1], controller.currentItem.value)

        StateValueSetter(chosen)(reason)
        click()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(steps[2], controller.currentItem.value)
        assertEquals(listOf(reason), reported)
        assertNull(shadowOf(activity).nextStartedActivity)

        click()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("1-month", opened.data!!.getQueryParameter("sku"))
        assertEquals(1, completed)
    }
}
