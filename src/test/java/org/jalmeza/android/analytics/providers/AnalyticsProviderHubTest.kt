package org.jalmeza.android.analytics.providers

import analytics.AnalyticsProvider
import android.app.Application
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsProviderHubTest {
    private val received = Collections.synchronizedList(mutableListOf<String>())

    private fun provider(name: String) = object : AnalyticsProvider {
        override suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) {
            if (name == "failing") error("SDK down")
            val props = mutableMapOf<String, Any?>().apply(trackScreenView)
            received += "$name $screenName $screenClass ${props["course_slug"]}"
        }
    }

    /** A screen's tracked action waits until the hub is ready, then reaches every registered provider, past one that throws. */
    @Test
    fun trackedActionReachesEveryRegisteredProvider() = runBlocking {
        AnalyticsProviderHub.isReady.value = false
        AnalyticsProviderHub.currentScreen = "CourseScreen"
        AnalyticsProviderHub.addProvider(provider("first"))
        AnalyticsProviderHub.addProvider(provider("failing"))
        AnalyticsProviderHub.addProvider(provider("second"))

        AnalyticsProviderHub.trackAction("course_started") { put("course_slug", "algebra") }
        delay(300)
        assertTrue(received.isEmpty())

        AnalyticsProviderHub.isReady.value = true
        withTimeout(5_000) { while (received.size < 2) delay(10) }
        assertEquals(
            setOf("first CourseScreen course_started algebra", "second CourseScreen course_started algebra"),
            received.toSet(),
        )
    }
}
