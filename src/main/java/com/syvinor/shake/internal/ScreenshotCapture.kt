/*
 * Captures the activity's screen, masks it, saves it as a JPEG at a newly created path and returns
 * that path, or an empty string on any failure.
 */
package com.syvinor.shake.internal

import android.app.Activity

import java.io.File

internal class ScreenshotCapture(
    private val filesProvider: MediaDirectories,
    private val screenshotObfuscator: ScreenshotObfuscator,
) {

    /**
     * Callers must treat an empty result as no screenshot; exceptions are logged, not rethrown.
     */
    fun captureScreenshot(activity: Activity?): String {
        var screenshotPath = ""

        try {
            screenshotPath = filesProvider.createScreenshotPath()

            val screenshot = ScreenshotTaker.captureScreenshot(activity)
            screenshotObfuscator.maskScreenshot(screenshot)

            BitmapUtils.saveJpeg(screenshot, File(screenshotPath), 80)

            // saveJpeg logs its own failures, so the path is returned only when the file was written.
            if (File(screenshotPath).exists()) return screenshotPath
        } catch (e: Exception) {
            Logger2.error("Taking screenshot failed.", e)
        }

        return ""
    }
}
