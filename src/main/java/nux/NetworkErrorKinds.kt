package nux

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

// Written from EnrollLearningPathAction's checks (the tree has no file for them): failures that are
// expected while offline and need no report.

/** The connection could not be made or dropped (refused, reset, no route, unknown host). */
internal fun Throwable.isConnectionError(): Boolean = this is SocketException || this is UnknownHostException

/** The request ran out of time. */
internal fun Throwable.isTimeout(): Boolean = this is SocketTimeoutException || this is TimeoutException
