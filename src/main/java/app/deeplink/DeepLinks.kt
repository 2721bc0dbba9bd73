package app.deeplink

import analytics.DeferredDeeplinkReceived
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.facebook.applinks.AppLinkData
import factories.LazyFactory
import logging.Logger
import app.nux.LessonStep
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.ui.common.MainActivity
import app.startup.User
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object DeepLinks {

    val passwordResetPaths: Array<Regex> = arrayOf(
        Regex("^/account/password/reset/?"),
    )

    // Account and profile paths; see [shouldHandleInternally].
    val accountPaths: Array<Regex> = arrayOf(
        Regex("^/(account|profile)/?"),
        Regex("^/account/confirm-email/?"),
        Regex("^/accept-(bulk|gift)-subscription/.+?/?"),
    )

    // Paths matched regardless of case.
    val ignoreCasePaths = arrayOf(
        Regex("^/f/external.*", RegexOption.IGNORE_CASE),
        // Checkout, premium, etc.
        Regex("^/checkout/?.*", RegexOption.IGNORE_CASE),
        Regex("^/give-premium.*", RegexOption.IGNORE_CASE),
        Regex("^/premium/group-plans.*", RegexOption.IGNORE_CASE),
        // Problems
        Regex("^/problems/.*", RegexOption.IGNORE_CASE),
        // Unsubscribes
        Regex("^/unsubscribe-email/?.*", RegexOption.IGNORE_CASE),
        // LinkedIn platform links.
        Regex("^/partners/linkedin/?.*", RegexOption.IGNORE_CASE),
    )

    val logoutPath: Regex = Regex("^/account/logout/?")
    val signedOutPaths: Array<Regex> = arrayOf(
        Regex("^/account/login/?"),
        logoutPath,
        Regex("^/welcome/?"),
    )

    private val homePath: Regex = Regex("^/home/?")
    val premiumPaths: Array<Regex> = arrayOf(
        Regex("^/premium/?"),
        Regex("^/subscribe/?"),
    )

    private val accountSettingPaths: Array<Regex> = arrayOf(
        Regex("^/account/password/change/?.*"),
        Regex("^/account/password/set/?.*"),
        Regex("^/account/settings/data-portal/personal-data-export/?.*"),
        Regex("^/account/settings/deactivate/?.*"),
        Regex("^/profile/all-notification-preferences/?.*"),
        Regex("^/profile/personal-information/?.*"),
        Regex("^/profile/sound-effects/?.*"),
        Regex("^/payment/subscription_settings/?.*"),
    )

    val publicPaths: Array<Regex> =
        arrayOf(
            Regex("^/courses/?"),
            homePath,
            *premiumPaths,
            *accountSettingPaths,
            Regex("^/search/?"),
            Regex("^/paths/?"),
            Regex("^/levels/?"),
            Regex("^/leagues/?"),
        )

    val signedOutOrPublicPaths = arrayOf(
        *signedOutPaths,
        *publicPaths,
    )

    val signedOutOrPasswordResetPaths = arrayOf(
        *signedOutPaths,
        *passwordResetPaths,
    )

    fun stripSchemeAndAuthority(uri: Uri): String {
        return uri.buildUpon().scheme(null).authority(null).build().toString()
    }

    /**
     * True when some pattern matches at the start of the path string (each pattern is anchored
     * with "^"); for example "^/home/?" matches "/home" and "/home/x".
     */
    fun Array<Regex>.matchesAny(path: String): Boolean {
        return any { it.containsMatchIn(path) }
    }

    // The receiver forms DeepLinkManager calls; a null uri has an empty path and is no app link.
    @JvmName("stripSchemeAndAuthorityOf")
    fun Uri?.stripSchemeAndAuthority(): String = if (this == null) "" else stripSchemeAndAuthority(this)

    fun String.matchesAny(patterns: Array<Regex>): Boolean = patterns.matchesAny(this)

    @JvmName("requiresNuxRedirectOf")
    fun Uri?.requiresNuxRedirect(isLoggedIn: Boolean, nuxStage: LessonStep): Boolean =
        this != null && requiresNuxRedirect(this, isLoggedIn, nuxStage)

    fun Uri?.isBrilliantUri(): Boolean = this != null && isDeepLinkUri(this)

    fun isAppScheme(uri: Uri): Boolean {
        val scheme = uri.scheme?.lowercase()
        return scheme == "com.learnapp.app" || scheme == "org.learnapp.android"
    }

    /**
     * Any host ending in "learnapp.example" counts, including subdomains such as
     * "help.learnapp.example", the "app.example" and "learnsite.example" hosts that the manifest
     * and the app's destinations name, and the "learning.example" host of the subscription
     * settings link.
     */
    fun isSiteWebHost(scheme: String?, host: String?): Boolean {
        return scheme?.lowercase() in listOf("http", "https") &&
            (host?.lowercase() == "learnapp.example" || host?.lowercase()?.endsWith(".learnapp.example") == true || host?.lowercase() in listOf("app.example", "learning.example", "learnsite.example"))
    }

    fun isDeepLinkUri(uri: Uri): Boolean {
        return isSiteWebHost(uri.scheme, uri.host) || isAppScheme(uri)
    }

    fun shouldHandleInternally(accountResult: Boolean, uri: Uri): Boolean {
        // Help-host links are always handled in the app, before any path check.
        if (uri.host == "help.learnapp.example") return true

        val path = stripSchemeAndAuthority(uri)
        return when {
            // An empty or root path is handled in the app as false, so it is not routed
            // internally.
            path in listOf("", "/") -> {
                false
            }
            // Important to check this before accountPaths.
            passwordResetPaths.matchesAny(path) -> {
                true
            }
            // Important to check these above accountPaths since
            // accountSettingPaths are also in publicPaths.
            signedOutPaths.matchesAny(path) ||
                publicPaths.matchesAny(path) -> {
                // Signed-out and public paths give false here, even if accountPaths would also
                // match them.
                false
            }
            accountPaths.matchesAny(path) -> {
                // Plain account and profile paths defer to the caller's accountResult.
                accountResult
            }
            else -> {
                true
            }
        }
    }

    /**
     * Whether the deep link has to wait: always before the NUX is complete, and afterwards
     * while signed out unless it goes to a sign-in or password-reset path.
     */
    fun requiresNuxRedirect(
        uri: Uri,
        isLoggedIn: Boolean,
        nuxStage: LessonStep,
    ): Boolean {
        // Until the NUX is complete, always wait.
        return if (nuxStage !== LessonStep.Complete) {
            // While the NUX is still running, every link waits, whatever the path or sign-in
            // state.
            true
        } else {
            // If not signed-in then only allow specific destinations.
            val uriMatches = signedOutOrPasswordResetPaths.matchesAny(
                stripSchemeAndAuthority(uri),
            )
            // A signed-in user never waits here, and a signed-out user waits unless the path is a
            // login, logout, welcome or password-reset path.
            !isLoggedIn && !uriMatches
        }
    }

    suspend fun resolveRedirect(intent: Intent?, activity: MainActivity): Deeplink? {
        if (intent == null) return null
        val intentDataUri = intent.data?.takeIf { uri -> isDeepLinkUri(uri) } ?: return null

        // A failure in the Facebook lookup is logged and treated as no deferred link, so the
        // intent's own data still routes.
        val deferredLink: Uri? = try {
            resolveFacebookDeferredLink(intent, activity)
        } catch (error: Exception) {
            Logger.e("DeepLinks", error)
            null
        }

        val targetUrl = intentDataUri.getQueryParameter("target_url")?.toUri()
            ?.takeIf { uri -> isDeepLinkUri(uri) }
        // The order of preference is a deferred Facebook link, then the target_url query
        // parameter, then the intent data, and each must pass isDeepLinkUri.
        val targetUri = deferredLink?.takeIf { uri -> isDeepLinkUri(uri) } ?: targetUrl ?: intentDataUri

        val adjustedTargetUri = if (isAppScheme(targetUri)) {
            // App-scheme links move onto the API host, keeping everything after "://" as the path.
            var adjustedTargetUri = targetUri
            with(ApiConfig.current) {
                val uriStr = adjustedTargetUri.toString()
                val uriWithoutScheme = uriStr.substringAfter("://")
                adjustedTargetUri = adjustedTargetUri.buildUpon()
                    .path(uriWithoutScheme)
                    .scheme(scheme)
                    .encodedAuthority(domain)
                    .build()
            }
            adjustedTargetUri
        } else {
            targetUri
        }

        // Leading and trailing slashes are trimmed, so a bare "/" or a missing path yields no deep
        // link.
        val rawPath = adjustedTargetUri.path?.trim('/') ?: return null
        if (rawPath.isEmpty()) {
            // Nothing left to route to.
            return null
        }

        // These casts throw if the state flows hold values of any other type.
        val isLoggedIn = (activity.mainViewModel.userState.value as User).isLoggedIn
        val nuxStage = activity.mainViewModel.nuxStageState.value as LessonStep
        // sourceUri keeps the URI from before the app-scheme rewrite, and deferred records whether
        // routing must wait.
        return Deeplink(
            uri = adjustedTargetUri,
            sourceUri = targetUri,
            deferred = requiresNuxRedirect(
                uri = adjustedTargetUri,
                isLoggedIn = isLoggedIn,
                nuxStage = nuxStage,
            ),
        )
    }

    /**
     * Reads the Facebook app link carried by [intent], or else asks Facebook for a deferred one,
     * and returns its target_url (or the link itself when it has none).
     */
    suspend fun resolveFacebookDeferredLink(
        intent: Intent?,
        activity: MainActivity,
    ): Uri? {
        // The coroutine resumes exactly once, either with the link on the intent or with the
        // result of the deferred fetch.
        val fbUri: Uri? = suspendCoroutine { cont ->
            val appLinkData = AppLinkData.createFromAlApplinkData(intent)
            val uri = appLinkData?.targetUri
            if (uri != null) {
                cont.resume(uri)
                return@suspendCoroutine
            }

            val callback = AppLinkData.CompletionHandler { deferredData ->
                cont.resume(deferredData?.targetUri)
            }

            // The callback may deliver null, and that resumes the coroutine with no link.
            AppLinkData.fetchDeferredAppLinkData(activity, callback)
        }

        if (fbUri == null) {
            return null
        }

        val fbTargetUricStr = fbUri.getQueryParameter("target_url")
        // A target_url parameter replaces the Facebook link when present; otherwise the link
        // itself is used.
        val fbTargetUri: Uri = fbTargetUricStr?.toUri() ?: fbUri
        val deferredEvent = DeferredDeeplinkReceived(
            fbTargetUri,
        )
        AnalyticsProviderHub.trackAction("deferred_deeplink_url_received_from_fb", deferredEvent)

        return fbTargetUri
    }

    val lazyValue: Lazy<Any> = lazy(LazyFactory(2))
}
