/*
 * Checks that sharing a file from an activity starts a chooser whose wrapped send intent carries
 * the file as a content URI, and that this URI reads back the file's text through the content
 * resolver.
 */
package com.syvinor.shake.internal

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** A file the SDK shares (an exported log) goes to the share chooser as a content URI of the SDK's own provider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileSharerTest {

    @Test
    fun sharedFileGoesOutThroughTheSdkProvider() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val log = File(activity.cacheDir, "activity_history.txt").apply { writeText("onCreate MainActivity") }

        FileSharer.shareFile(activity, log)

        // Robolectric records the chooser instead of showing it, so the test reads it back as the
        // next started activity.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The authority is the app's package name plus the SDK's suffix, so each host app gets its
        // own.
        assertEquals(activity.packageName + ".com.syvinor.shake", uri.authority)
        // Reading through the content resolver shows the URI resolves to the written file, not
        // just that it is well formed.
        assertEquals("onCreate MainActivity", activity.contentResolver.openInputStream(uri)!!.bufferedReader().readText())
    }
}
