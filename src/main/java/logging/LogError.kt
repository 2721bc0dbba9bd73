package logging

/** Logs the throwable under the tag (Logger.e). */
fun logError(tag: String, throwable: Throwable) = Logger.e(tag, throwable)
