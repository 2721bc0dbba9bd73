package app.util

import kotlinx.coroutines.CancellationException
import org.jalmeza.android.network.exceptions.ApiException

/** A cancelled coroutine (a user backing out of a sign-in counts as one). */
fun Throwable.isCancellation(): Boolean = this is CancellationException

/** The server refused the request's credentials (HTTP 401 or 403). */
fun Throwable.isAuthError(): Boolean = this is ApiException && status.statusCode in setOf(401, 403)
