/*
 * Removes the `courses` directory under the app's files directory, with all its contents, if it
 * exists. Any exception is logged and not rethrown.
 */
package app.telemetry

import android.content.Context
import logging.Logger
import java.io.File

internal class DeleteCoursesTask(private val context: Context) {
    suspend operator fun invoke() {
        try {
            // `takeIf(File::exists)` yields null for a missing directory, so nothing is deleted;
            // the Boolean from `deleteRecursively` is dropped.
            File(context.filesDir, COURSES_DIR).takeIf(File::exists)?.let(File::deleteRecursively)
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    companion object {
        private const val COURSES_DIR = "courses"
        private const val TAG = "AppUpdateReceiver"
    }
}
