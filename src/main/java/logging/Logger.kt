package logging

import android.util.Log

/**
 * The app's error log, called as Logger.e(tag, throwable): writes the throwable under the tag to
 * Android's log.
 */
object Logger {
    fun e(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
    }
}
