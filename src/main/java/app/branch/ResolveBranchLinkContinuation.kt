package app.branch

import android.net.Uri
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

// Follows redirects until a known Branch link host is reached, giving up after five hops.
private suspend fun resolvesToBranchLink(uri: Uri, depth: Int, manager: BranchManager): Boolean =
    withContext(Dispatchers.IO) {
        // A known host ends the walk at once, with no network request made.
        when (uri.host) {
            "link.sample-app.example",
            "alternate.sample-app.example",
            "test.sample-app.example",
            "alternate-test.sample-app.example",
                -> true

            else -> if (depth > 5) {
                false
            } else {
                try {
                    // The client is created on first use and reused by later calls on this
                    // manager.
                    val client = manager.httpClient.value
                    val request = Request.Builder().url(uri.toString()).build()
                    val response = client.newCall(request).execute()
                    // Only the status and headers are read, so the body is released at once.
                    response.close()
                    // A response that isn't a redirect ends the walk as not a Branch link.
                    if (!response.isRedirect) {
                        false
                    } else {
                        // A missing or absent Location header ends the walk; otherwise the next
                        // hop is checked one level deeper.
                        when (val nextUri = response.headers["Location"]?.let(Uri::parse)) {
                            null -> false
                            else -> resolvesToBranchLink(nextUri, depth + 1, manager)
                        }
                    }
                } catch (e: Exception) {
                    // Network and parse failures are logged and count as not a Branch link, so
                    // callers never see the exception.
                    Logger.e("BranchManager", e)
                    false
                }
            }
        }
    }

/**
 * DeepLinkManager.handleIntent's check: true when the opened link is (or redirects to) a Branch
 * link, which the Branch session started for the intent handles instead.
 */
suspend fun BranchManager.resolveBranchLink(uri: Uri): Boolean = resolvesToBranchLink(uri, 0, this)
