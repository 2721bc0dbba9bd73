package app.branch

import android.net.Uri
import app.deeplink.parseDeepLinkParams
import app.lifecycle.AppLifecycleManager
import app.store.AnalyticsStore
import app.store.AppStore

// Only on the first start after install: parses the link and records the Branch attribution.
private suspend fun resolveLink(
    analyticsStore: Z1.j_2<AnalyticsStore>,
    appStore: Z1.j_2<AppStore>,
    appLifecycle: AppLifecycleManager,
    uri: Uri?,
) {
    // Later starts return without parsing, so attribution is recorded at most for the first start.
    val isFirstAfterInstall = appLifecycle.isFirstStartAfterInstall()
    if (!isFirstAfterInstall) return

    // Throws when the first start arrives with a null uri; callers must pass one on that start.
    val deepLinkUri = uri!!
    analyticsStore.parseDeepLinkParams(deepLinkUri, true)
    // Only the Branch attribution flag changes; the other attribution fields are copied unchanged.
    appStore.a {
        it.copy(
            adAttribution = it.adAttribution.copy(hasBranchAttribution = true)
        )
    }
}
