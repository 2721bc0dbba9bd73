/*
 * Two end-to-end tests drive the app from its profile link to the Legal screen and then into a
 * legal page's web view. Both register the chooser activity with Robolectric's package manager so
 * that an email intent can resolve. Both open the profile link, tap the Notifications row and then
 * Privacy policy through their semantics click actions, and locate the web view with the
 * file-level find helper. The first test also checks the order of the legal rows, the URL loaded
 * and the screen event seen by a recording analytics provider. The second checks that an identity
 * with an apostrophe and an ampersand reaches the email body unchanged.
 */
package app.legal.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsProvider
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.jalmeza.android.analytics.providers.awaitRegistered
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import web.ui.compose.UrlWebView
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * From the start: the settings link, its flag row ("Notifications") opens Legal; a tapped link opens on the server in the web screen; the view is reported.
 * An email link in that page opens the support email, whose body names the signed-in user ("Ident:", as the support row's email does).
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class LegalSettingsScreenTest {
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
    fun showsTheLegalLinksOpensTheTappedOneOnTheServerAndReportsTheScreenView() {
        // A copy-on-write list lets the provider add entries while the test thread reads them,
        // without locking.
        val viewed = CopyOnWriteArrayList<String>()
        val provider = object : AnalyticsProvider {
            override suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) {
                // Each view is stored as screenName/screenClass, the form the final check looks
                // for.
                viewed += "$screenName/$screenClass"
            }
        }
        AnalyticsProviderHub.addProvider(provider)
        // The hub is marked ready and the test waits for the provider's registration before the
        // app is opened, so the Legal screen's view event has a listener.
        AnalyticsProviderHub.isReady.value = true
        runBlocking { awaitRegistered(provider) }
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        // A device has an email app, so the chooser resolves.
        val chooserActivity = ComponentName("android", "com.android.internal.app.ChooserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(chooserActivity)
        shadowOf(app.packageManager).addIntentFilterForActivity(chooserActivity, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val activity = FromStart.open("https://app.example/profile/sound-effects")
        val root = activity.window.decorView

        // The lookup returns null until the row exists; if the row never appears, the assertion
        // prints every text shown.
        val flagRow = FromStart.awaitOnMain { FromStart.clickable(root, "Notifications") }
        assertNotNull(FromStart.texts(root).toString(), flagRow)
        // Invokes the node's semantics click action directly rather than dispatching a touch
        // event.
        flagRow!!.config[SemanticsActions.OnClick].action!!.invoke()
        val want = listOf("Legal", "Terms of use", "Payment terms", "Privacy policy")
        // indexOfSubList requires the four texts to appear next to each other and in this order.
        // For example, [Settings, Legal, Terms of use, Payment terms, Privacy policy] matches at
        // index 1, while the same texts in another order do not match.
        val texts = FromStart.awaitOnMain { FromStart.texts(root).takeIf { Collections.indexOfSubList(it, want) >= 0 } } ?: FromStart.texts(root)
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, want) >= 0)

        FromStart.clickable(root, "Privacy policy")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val page = FromStart.awaitOnMain { find(activity.window.decorView) }
        // The page is served by the stub server that useServer set up, on its port, under the
        // privacy_policy path.
        assertEquals("http://127.0.0.1:${stub.server.port()}/privacy_policy/", shadowOf(page!!).lastLoadedUrl)
        // The mailto link is handed straight to the web view client. A true result means the
        // client handled the link itself instead of letting the web view load it.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, FromStart.linkRequest("mailto:privacy@learnapp.example")))
        val chooser = FromStart.awaitOnMain { shadowOf(activity).nextStartedActivity }
        // The started intent is the chooser, and its EXTRA_INTENT holds the email intent whose
        // EXTRA_TEXT is the body. A missing body reads as empty, so the assertion still prints a
        // message.
        val body = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        assertTrue(body, body.endsWith("Ident: u-ada"))

        // Waits only until some legal_settings entry appears; the next line then requires the
        // exact screen class.
        FromStart.awaitOnMain { viewed.firstOrNull { it.startsWith("legal_settings/") } }
        assertTrue(viewed.toString(), "legal_settings/viewed_legal_settings" in viewed)
    }
}

/** The support email from an email link names an identity with an apostrophe and an ampersand as it is, not HTML-escaped. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class LegalSupportEmailIdentityTest {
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
    fun theSupportEmailNamesAnIdentityWithAnApostropheOrAmpersandAsItIs() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        // Both characters would change under HTML escaping, so the body must end with this
        // identity verbatim.
        FromStart.signIn(app, "o'neil&co", "ada@example.com")
        val chooserActivity = ComponentName("android", "com.android.internal.app.ChooserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(chooserActivity)
        shadowOf(app.packageManager).addIntentFilterForActivity(chooserActivity, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val activity = FromStart.open("https://app.example/profile/sound-effects")
        val root = activity.window.decorView

        FromStart.awaitOnMain { FromStart.clickable(root, "Notifications") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        FromStart.awaitOnMain { FromStart.clickable(root, "Privacy policy") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        val page = FromStart.awaitOnMain { find(activity.window.decorView) }!!
        // The return value is not checked here; this test only inspects the email that results.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, FromStart.linkRequest("mailto:privacy@learnapp.example"))
        val chooser = FromStart.awaitOnMain { shadowOf(activity).nextStartedActivity }
        val body = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        assertTrue(body, body.endsWith("Ident: o'neil&co"))
    }
}

/**
 * Searches the view tree depth first and returns the first UrlWebView found, or null when the tree
 * has none.
 */
private fun find(view: View): UrlWebView? = when (view) {
    is UrlWebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
    else -> null
}
