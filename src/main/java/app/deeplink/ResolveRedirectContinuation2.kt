package app.deeplink

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves the redirect target of [uri] on the IO dispatcher, falling back to [uri] itself.
 */
class ResolveRedirectContinuation2(
    val uri: Uri,
) {
    /**
     * The IO dispatcher keeps the redirect lookup off the caller's thread, and a null result falls
     * back to the original uri.
     */
    suspend operator fun invoke(): Uri {
        return withContext(Dispatchers.IO) {
            ResolveRedirectContinuation(uri)()
        } ?: uri
    }
}
