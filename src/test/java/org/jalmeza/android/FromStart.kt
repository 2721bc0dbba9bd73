package org.jalmeza.android

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.store.UserStore
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.ui.common.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The start as a returning user sees it: App (the manifest's) is up; the user is signed in past the NUX, then a link opens MainActivity. */
object FromStart {
    fun signIn(app: App, identity: String, email: String? = null) = runBlocking {
        app.userStore.updateData {
            it.copy(user = it.user.copy(identity = identity, email = email, isLoggedIn = true), nux = UserStore.NuxState.defaultForComplete())
        }
    }

    fun open(link: String): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    /** Runs the main looper until [done] answers non-null (or 20 s pass). */
    fun <T : Any> awaitOnMain(done: () -> T?): T? {
        val end = System.currentTimeMillis() + 20_000
        var result = done()
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            result = done()
        }
        return result
    }
}
