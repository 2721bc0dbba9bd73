/*
 * Mirrors app state into Shake as metadata and log lines. subscribe keeps device and network
 * metadata in step with the analytics store. openScreen records the current screen, identify
 * registers the user and their profile, and trackSdkEvent logs each event. RequestBodyRedactor is
 * a network filter that masks the bodies of sign-in and account-changing requests passed to it.
 */
package analytics

import android.net.Uri
import androidx.datastore.core.DataStore
import android.app.Application
import app.ui.extensions.formatRouteName
import app.navigation.destinations.LessonScreenDestination
import app.startup.User
import org.jalmeza.android.data.stores.AnalyticsStore
import app.store.UserStore
import com.syvinor.shake.LogLevel
import com.syvinor.shake.Shake
import com.syvinor.shake.privacy.NetworkRequestEditor
import com.syvinor.shake.privacy.NetworkRequestsFilter
import kotlinx.coroutines.flow.collectLatest

class ShakeAnalyticsProvider(appContext: Application,
                             private val analyticsStore: DataStore<AnalyticsStore>,
                             userStore: DataStore<UserStore>)
    : BaseAnalyticsProvider(appContext, analyticsStore, userStore) {

    /**
     * Does not return while the store flow stays active, so it needs a coroutine that lives as
     * long as the tracking should. Each emitted store value rewrites all six metadata keys.
     */
    suspend fun subscribe() {
        analyticsStore.data.collectLatest {
            Shake.setMetadata("client", "android-native")
            Shake.setMetadata("network", it.carrier)
            Shake.setMetadata("network_country", it.networkIso)
            Shake.setMetadata("currency_code", it.currencyCode)
            Shake.setMetadata("is_rooted", it.isRooted.toString())
            Shake.setMetadata("user_agent", it.userAgent)
        }
    }

    override suspend fun openScreen(screen: String, uri: String?) {
        Shake.log(LogLevel.INFO, "Opening $screen, uri: $uri")
        Shake.setMetadata("screen", screen)
        Shake.setMetadata("uri", uri)
        // On the lesson screen the uri is kept as last_lesson_url. Any other screen clears the
        // three content keys by setting them to null, while last_lesson_url keeps the last
        // lesson's uri.
        when (screen) {
            LessonScreenDestination.formatRouteName() -> Shake.setMetadata("last_lesson_url", uri)
            else -> {
                Shake.setMetadata("content_slug", null)
                Shake.setMetadata("content_type", null)
                Shake.setMetadata("content_version_name", null)
            }
        }
    }

    override suspend fun identify(user: User) {
        Shake.registerUser(user.identity)
        Shake.setMetadata("client", "android-native")
        val userId = user.identity
        // first_name for a logged-in user is the first name, or "?" when it is null or blank; for
        // a logged-out user it is always "anonymous". last_name falls back to "?" in both cases.
        Shake.updateUserMetadata(mapOf(
            "end_user_id" to userId,
            "first_name" to (if (user.isLoggedIn) user.firstName?.takeIf { it.isNotBlank() } ?: "?" else "anonymous"),
            "last_name" to (user.lastName?.takeIf { it.isNotBlank() } ?: "?"),
            "email" to (user.email),
            "is_logged_in" to user.isLoggedIn.toString(),
            "is_premium" to user.isPremiumMember.toString(),
            "is_staff" to user.isStaff.toString()
        ))
        Shake.setMetadata("user_id", userId)
    }

    /**
     * The params map is written into the log line through its string form.
     */
    override suspend fun trackSdkEvent(name: String, params: Map<String, Any?>) {
        Shake.log(LogLevel.INFO, "event: $name $params")
    }

    // Hides request bodies of sign-in and account-sensitive calls, and response bodies of sign-in calls
    object RequestBodyRedactor : NetworkRequestsFilter {
        /**
         * Each pattern is anchored at the start of the path, so containsMatchIn acts as a prefix
         * test: "/api/v2/login/" matches, "/x/api/v2/login" does not.
         */
        private val redactedPathPatterns = arrayOf(
            Regex("^/api/v2/login.*"),
            Regex("^/api/v2/signup.*"),
            Regex("^/api/v2/social-signup.*"),
            Regex("^/api/v1/apple-token-login.*"),
            Regex("^/api/v2/fb-token-login.*"),
            Regex("^/api/v2/google-token-login.*"),
        )
        private val excludedOperationNames = setOf("DeleteAccount", "SetPassword", "UpdatePassword")

        override fun filter(requestEditor: NetworkRequestEditor): NetworkRequestEditor {
            val url = requestEditor.url
            // A URL without a path counts as not matching.
            val redact = Uri.parse(url).path?.let { path ->
                redactedPathPatterns.any { it.containsMatchIn(path) }
            } ?: false
            // The operation-name header is checked only when the path did not match, since a path
            // match already hides more.
            val isExcludedOperation = !redact && (requestEditor.requestHeaders["x-apollo-operation-name"]?.let {
                excludedOperationNames.contains(it)
            } ?: false)
            if (redact || isExcludedOperation) {
                // The body is replaced by its length with grouped digits, e.g. a 12345-character
                // body becomes "[content redacted] 12,345 bytes" (separator per default locale).
                requestEditor.requestBody = "[content redacted] %,d bytes".format(requestEditor.requestBody.length)
            }
            // Only path matches hide the response body; excluded GraphQL operations keep their
            // responses.
            if (redact) {
                requestEditor.responseBody = "[content redacted] %,d bytes".format(requestEditor.responseBody.length)
            }
            return requestEditor
        }

    }

}
