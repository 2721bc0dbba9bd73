/*
 * Resolves the app-private directories for screenshots, videos, attachments, drawings, in-app
 * recordings and automatic recordings, and builds time-stamped file paths inside the screenshot
 * and videos ones. Context.getDir creates a directory when it is missing, so each field and getter
 * yields an existing directory at the time it runs. The fields are captured once at construction,
 * while some getters and the path builders call getDir again on each call.
 */
package com.syvinor.shake.internal

import android.content.Context
import java.io.File

internal class MediaDirectories(private val context: Context) {
    private val screenshotsDir: File = context.getDir(SCREENSHOTS_DIR, Context.MODE_PRIVATE)
    private val videosDir: File = context.getDir(VIDEOS_DIR, Context.MODE_PRIVATE)
    private val attachmentsDir: File = context.getDir(ATTACHMENTS_DIR, Context.MODE_PRIVATE)
    private val drawingsDir: File = context.getDir(DRAWINGS_DIR, Context.MODE_PRIVATE)
    private val inAppRecordingDir: File = context.getDir(IN_APP_RECORDING_DIR, Context.MODE_PRIVATE)
    private val autoRecordingDir: File = context.getDir(AUTO_RECORDING_DIR, Context.MODE_PRIVATE)

    /**
     * Only four of the six directories are passed to FileUtils.deleteFile; the in-app and
     * automatic recording directories are left untouched.
     */
    fun clearDirectories() {
        FileUtils.deleteFile(screenshotsDir, true)
        FileUtils.deleteFile(videosDir, true)
        FileUtils.deleteFile(attachmentsDir, true)
        FileUtils.deleteFile(drawingsDir, true)
    }

    fun getAttachmentsDir(): File {
        return context.getDir(ATTACHMENTS_DIR, Context.MODE_PRIVATE)
    }

    fun getAutoRecordingDir(): File {
        return autoRecordingDir
    }

    fun getDrawingsDir(): File {
        return context.getDir(DRAWINGS_DIR, Context.MODE_PRIVATE)
    }

    fun getInAppRecordingDir(): File {
        return inAppRecordingDir
    }

    /**
     * The name is prefix, milliseconds, extension: if FileUtils.currentTimeMillis returns 1234 the
     * file is screenshot1234.jpeg, so two calls in the same millisecond give the same path.
     */
    fun createScreenshotPath(): String {
        val screenshotsDir = context.getDir(SCREENSHOTS_DIR, Context.MODE_PRIVATE)
        val imageName = SCREENSHOT_PREFIX + FileUtils.currentTimeMillis() + SCREENSHOT_EXTENSION
        return File(screenshotsDir, imageName).absolutePath
    }

    /**
     * Built the same way as screenshot paths, e.g. video1234.mp4 for 1234 milliseconds; only the
     * path is returned and no file is created.
     */
    fun createVideoPath(): String {
        val videosDir = context.getDir(VIDEOS_DIR, Context.MODE_PRIVATE)
        val videoName = VIDEO_PREFIX + FileUtils.currentTimeMillis() + VIDEO_EXTENSION
        return File(videosDir, videoName).absolutePath
    }

    /**
     * These names go to Context.getDir, which stores each one as a directory prefixed with "app_"
     * in the app's private data area.
     */
    companion object {
        private const val SCREENSHOTS_DIR = "screenshots"
        private const val VIDEOS_DIR = "videos"
        private const val ATTACHMENTS_DIR = "attachments"
        private const val DRAWINGS_DIR = "drawings"
        private const val IN_APP_RECORDING_DIR = "inapp_recording"
        private const val AUTO_RECORDING_DIR = "auto_recording"
        private const val SCREENSHOT_PREFIX = "screenshot"
        private const val VIDEO_PREFIX = "video"
        private const val SCREENSHOT_EXTENSION = ".jpeg"
        private const val VIDEO_EXTENSION = ".mp4"
    }
}
