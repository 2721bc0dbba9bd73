/*
 * Turns incoming launch intents into pending deep links, holds each one in deepLinkState until the
 * current user state decides whether it is shown, held back or dropped, and then navigates to it.
 * handleIntent filters and resolves the intent's URI, records referrer and attribution data, and
 * stores the result. deepLinks combines that pending link with the shared user state, reports
 * analytics and emits the links that are ready to open. A collector of deepLinks is expected to
 * pass each emitted link to handleDeepLink, which either logs the user out or picks a bottom tab
 * and navigates.
 */
package app.state

import android.content.Intent
import android.net.Uri
import analytics.extensions.LinkAnalytics
import analytics.extensions.TrackUrlAction
import analytics.extensions.parseDeepLinkParams
import app.branch.BranchManager
import app.branch.resolveBranchLink
import app.deeplink.DeepLinkTab
import app.deeplink.DeepLinks.ignoreCasePaths
import app.deeplink.DeepLinks.isBrilliantUri
import app.deeplink.DeepLinks.logoutPath
import app.deeplink.DeepLinks.matchesAny
import app.deeplink.DeepLinks.premiumPaths
import app.deeplink.DeepLinks.requiresNuxRedirect
import app.deeplink.DeepLinks.resolveRedirect
import app.deeplink.DeepLinks.stripSchemeAndAuthority
import app.deeplink.Deeplink
import android.app.Application
import app.navigation.graphs.NavGraphs
import app.nux.LessonStep
import org.jalmeza.android.data.stores.AnalyticsStore
import app.store.UserStore
import app.ui.extensions.applicationScope
import app.ui.extensions.openInBrowser
import app.ui.extensions.navigateSafely
import androidx.datastore.core.DataStore
import androidx.navigation.NavController
import androidx.navigation.navOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.jalmeza.android.ui.common.MainActivity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class DeepLinkManager @Inject constructor(
    private val analyticsStore: DataStore<AnalyticsStore>,
    appContext: Application,
    private val screenManager: ScreenManager,
    private val sessionManager: SessionManager,
    private val branchManager: BranchManager,
    userStore: DataStore<UserStore>,
) {

    private val scope = appContext.applicationScope

    data class UserState(
        val isLoggedIn: Boolean,
        val isPremiumMember: Boolean,
        val nuxStage: LessonStep
    )

    /**
     * Mapping to UserState and then applying distinctUntilChanged means store writes that leave
     * these three fields unchanged don't re-run the combine below. Eager sharing with replay 1
     * keeps the latest value ready for the first() call in handleDeepLink.
     */
    private val userStoreFlow = userStore.data.map { userData ->
        UserState(
            isLoggedIn = userData.user.isLoggedIn,
            isPremiumMember = userData.user.isPremiumMember,
            nuxStage = userData.nux.nuxStage
        )
    }.distinctUntilChanged().shareIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        replay = 1
    )

    private val deepLinkState = MutableStateFlow<Deeplink?>(null)
    /**
     * Null states (a link handled) pass on, so that a user change doesn't deliver the handled link
     * again; distinctUntilChanged stops an identical link from being delivered twice in a row.
     */
    private val deepLinkEvents = deepLinkState
        .transformLatest { deepLink ->
            emit(deepLink)
        }
        .flowOn(Dispatchers.IO)
        .distinctUntilChanged()

    /**
     * Runs again whenever either the pending link or the user state changes, so a link held back
     * for onboarding is reconsidered once the user state moves on. Nothing is emitted while the
     * pending link is null.
     */
    val deepLinks = deepLinkEvents
        .combineTransform(userStoreFlow) { deepLink, user ->
            deepLink ?: return@combineTransform
            val isDeferred = deepLink.deferred
            val sourceUri = deepLink.sourceUri
            val isLoggedIn = user.isLoggedIn
            when {
                // A premium member opening a premium-only path sees nothing; the link is only
                // tracked as ignored and is then cleared at the end.
                user.isPremiumMember && sourceUri.stripSchemeAndAuthority().matchesAny(premiumPaths) -> {
                    AnalyticsProviderHub.trackAction(
                        "deep_link_content_not_displayed",
                        TrackUrlAction(deepLink, "ignored", isLoggedIn)
                    )
                }

                // The link is stored again with deferred set. Because of the return below, it is
                // not cleared and stays pending. When the block runs again with the same user
                // state, the deferred flag prevents a second tracking event. A later user-state
                // change re-runs this check.
                sourceUri.requiresNuxRedirect(isLoggedIn, user.nuxStage) -> {
                    if (!isDeferred) {
                        deepLink.copy(deferred = true).also {
                            AnalyticsProviderHub.trackAction(
                                "deep_link_content_not_displayed",
                                TrackUrlAction(it, "deferred", isLoggedIn)
                            )
                            deepLinkState.value = it
                        }
                    }
                    return@combineTransform
                }

                // Links without a source URI are emitted with no analytics event.
                sourceUri == null -> {
                    emit(deepLink)
                }

                else -> {
                    val eventName = if (isDeferred) {
                        "deferred_deeplink_content_displayed"
                    } else {
                        "deep_link_content_displayed"
                    }
                    AnalyticsProviderHub.trackAction(
                        eventName,
                        TrackUrlAction(deepLink, null, isLoggedIn)
                    )
                    emit(deepLink)
                }
            }

            // Every branch reaches this except the onboarding one, so a handled or ignored link is
            // not replayed when the user state changes.
            deepLinkState.value = null
        }.flowOn(Dispatchers.Default)

    suspend fun handleDeepLink(
        deepLink: Deeplink,
        navController: NavController,
        navigator: (DeepLinkTab) -> Unit
    ) {
        val user = userStoreFlow.first()
        val isLoggedIn = user.isLoggedIn
        val sourceUri = deepLink.sourceUri

        // A logged-in user following the logout path is logged out and not navigated anywhere. For
        // a logged-out user, the same link falls through to normal navigation.
        if (isLoggedIn && sourceUri.stripSchemeAndAuthority().matches(
                logoutPath
            )
        ) {
            sessionManager.logout()
            return
        }

        val currentScreen = screenManager.activeScreenState.value.first?.baseRoute.orEmpty()
        val tabNav = when {
            sourceUri.isBrilliantUri() -> {
                // The tab comes from the first path segment after the fragment is dropped: a path
                // of "/leagues/weekly" gives "leagues" and the You tab, and unknown segments give
                // no tab. The !! relies on isBrilliantUri being true only for a non-null Uri.
                when (
                    sourceUri!!.buildUpon()
                        .fragment(null)
                        .build()
                        .stripSchemeAndAuthority().removePrefix("/")
                        .substringBefore('/')
                ) {
                    "premium" -> DeepLinkTab.Premium
                    "home" -> DeepLinkTab.Home
                    "leagues" -> DeepLinkTab.You
                    "courses" -> DeepLinkTab.Courses
                    else -> null
                }
            }

            else -> {
                null
            }
        }

        tabNav?.let(navigator)
        // Tab links get options that pop back to the main graph, saving state, and reuse a single
        // top instance, so they behave like a tab switch. Other links navigate with null options.
        val navOptions = tabNav?.let { tab ->
            navOptions {
                launchSingleTop = true
                restoreState = true
                popUpTo(NavGraphs.main.route) {
                    saveState = true
                }
            }
        }

        // Falls back to deepLink.uri when the link has no source URI. Only logged-in users get a
        // new destination instance.
        navigateSafely(
            uri = sourceUri ?: deepLink.uri,
            tag = currentScreen,
            shouldCreateNewInstance = isLoggedIn,
            navController = navController,
            navOptions = navOptions
        )
    }

    suspend fun handleIntent(intent: Intent, activity: MainActivity) {
        // The Branch session is set up before any other check, including for intents that carry no
        // data.
        branchManager.initializeBranchSession(intent, activity)
        val uri = intent.data ?: return
        // A link that Branch resolves ends here without touching deepLinkState.
        if (branchManager.resolveBranchLink(uri)) {
            return
        }

        if (!uri.isBrilliantUri()) {
            return
        }

        val path = uri.stripSchemeAndAuthority()
        // Paths matching ignoreCasePaths open in the browser instead of inside the app.
        if (path.matchesAny(ignoreCasePaths)) {
            openInBrowser(activity, uri)
            return
        }

        intent.getStringExtra("referrer")?.let { referrer ->
            analyticsStore.parseDeepLinkParams(Uri.parse("/?$referrer"), shouldResetSuperProps = false)
            analyticsStore.updateData { appState ->
                appState.copy(referrer = referrer)
            }
        }

        // If no link resolves, nothing is tracked or stored. Attribution is overwritten only for
        // deferred links.
        val resolvedLink = resolveRedirect(intent, activity) ?: return
        with(LinkAnalytics) { analyticsStore.trackAttribution(
            uri = resolvedLink.uri,
            overwrite = resolvedLink.deferred
        ) }

        // Setting the state is what drives deepLinks; the link is delivered once the combine above
        // accepts it.
        deepLinkState.value = resolvedLink
    }
}
