package app.ui.screen

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Back from the management screen, the subscription settings screen shows the plan as the server
 * has it now: viewing the screen refreshes the user's subscription (the first commit's
 * SubscriptionViewedTracker calls what its retry, refreshUserSubscription, calls). Here the plan
 * ends (the test's own call to the server stand-in) while the user is in the cancellation flow.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionBackFromManagementTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun theSettingsScreenShowsThePlanAsItIsNowWhenTheUserComesBack() {
        val app = ApplicationProvider.getApplicationContext<App>()
        app.getSharedPreferences("amp-exp-\$default_instance", Context.MODE_PRIVATE).edit()
            .putString("gw_android_native_cancellation_07_2025", """{"value":"treatment"}""").commit()
        stub.server.state().setSubscribed(true)
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        val activity = FromStart.open("https://learning.example/payment/subscription_settings")
        val root = activity.window.decorView
        assertNotNull(FromStart.texts(root).toString(), FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Monthly (Google)" in it } })

        // The plan ends on the server while the user is on the management screen.
        FromStart.clickable(root, "Subscription")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The management screen shows alone (the settings screen has left the composition).
        assertNotNull(FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Screen subs cancel title" in it && "Your plan" !in it } })
        stub.server.state().setSubscribed(false)
        activity.onBackPressedDispatcher.onBackPressed()

        assertNotNull(FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Your plan" in it && "Screen subs cancel title" !in it } })
        // Back on the settings screen: no plan any more, so it offers Go Premium.
        assertNotNull(FromStart.texts(root).toString(), FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Go Premium" in it && "Monthly (Google)" !in it } })
    }
}
