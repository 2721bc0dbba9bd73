package org.jalmeza.android.ui.common

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.deeplink.DeepLinks
import app.nux.LessonStep
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.network.ApiConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityDeepLinkTest {
    companion object {
        /** Sentry starts while Hilt injects App; its DSN is a setting, here a local address nothing answers. */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @Test
    fun appSchemeLinkIsHandledOnStartAndWaitsForTheNux() {
        val link = Uri.parse("com.learnapp.app://courses/")
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        // onStart handed the intent to DeepLinkManager, then cleared its data so it isn't handled twice.
        assertNull(activity.intent.data)

        // The app-scheme link resolves onto the API host the activity set from the stored server
        // setting; a user still in the NUX gets it deferred.
        val resolved = runBlocking { DeepLinks.resolveRedirect(Intent(Intent.ACTION_VIEW, link), activity) }!!
        val api = ApiConfig.current
        assertEquals("${api.scheme}://${api.domain}/courses/", resolved.uri.toString())
        assertEquals(link, resolved.sourceUri)
        assertTrue(resolved.deferred)

        // A link's target_url is followed in its place when it is the site's own; another host's is not.
        fun resolve(target: String) = runBlocking {
            DeepLinks.resolveRedirect(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/welcome?target_url=" + Uri.encode(target))), activity)
        }!!.uri.path
        assertEquals("/leagues", resolve("https://app.example/leagues"))
        assertEquals("/welcome", resolve("https://elsewhere.example/leagues"))
    }

    /** After the NUX, only a signed-out user's links wait, except those to sign in or reset the password. */
    @Test
    fun afterTheNuxOnlyASignedOutUsersOtherLinksWait() {
        val home = Uri.parse("https://app.example/home")
        assertTrue(DeepLinks.requiresNuxRedirect(home, false, LessonStep.Complete))
        assertFalse(DeepLinks.requiresNuxRedirect(home, true, LessonStep.Complete))
        assertFalse(DeepLinks.requiresNuxRedirect(Uri.parse("https://app.example/account/login"), false, LessonStep.Complete))
        assertFalse(DeepLinks.requiresNuxRedirect(Uri.parse("https://app.example/account/password/reset"), false, LessonStep.Complete))
    }

    /** A signed-out user's reset link with its token, or login link with a query, doesn't wait either. */
    @Test
    fun aSignedOutUsersResetLinkWithATokenOrLoginLinkWithAQueryDoesNotWait() {
        assertFalse(DeepLinks.requiresNuxRedirect(Uri.parse("https://app.example/account/password/reset/abc123"), false, LessonStep.Complete))
        assertFalse(DeepLinks.requiresNuxRedirect(Uri.parse("https://app.example/account/login?next=/courses"), false, LessonStep.Complete))
    }
}
