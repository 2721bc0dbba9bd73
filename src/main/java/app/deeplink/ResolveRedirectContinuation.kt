package app.deeplink

import android.net.Uri
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Written from its caller, ResolveRedirectContinuation2 (which runs it on the IO dispatcher and
 * falls back to [uri] on null): asks [uri]'s host where the link redirects, without following it,
 * and gives the redirect target, or null when the link doesn't redirect or can't be reached.
 */
class ResolveRedirectContinuation(
    val uri: Uri,
) {
    suspend operator fun invoke(): Uri? {
        val scheme = uri.scheme
        if (scheme != "http" && scheme != "https") return null
        val connection = try {
            URL(uri.toString()).openConnection() as HttpURLConnection
        } catch (error: IOException) {
            return null
        }
        return try {
            connection.instanceFollowRedirects = false
            connection.requestMethod = "HEAD"
            if (connection.responseCode !in 300..399) return null
            val location = connection.getHeaderField("Location") ?: return null
            // A relative Location is taken against the link itself.
            Uri.parse(URL(URL(uri.toString()), location).toString())
        } catch (error: IOException) {
            null
        } finally {
            connection.disconnect()
        }
    }
}
