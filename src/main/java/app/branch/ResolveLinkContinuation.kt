package app.branch

import android.net.Uri
import analytics.extensions.parseDeepLinkParams
import androidx.datastore.core.DataStore
import app.lifecycle.AppLifecycleManager
import kotlinx.coroutines.CoroutineScope
import org.jalmeza.android.data.stores.AnalyticsStore
import org.jalmeza.android.data.stores.AppStore

// Only on the first start after install: parses the link and records the Branch attribution.
private suspend fun resolveLink(
    analyticsStore: DataStore<AnalyticsStore>,
    appStore: DataStore<AppStore>,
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
    appStore.updateData {
        it.copy(
            adAttribution = it.adAttribution.copy(hasBranchAttribution = true)
        )
    }
}

/**
 * The coroutine CampaignNavigator launches for an opened Branch link: records its attribution
 * through the manager's stores.
 */
class ResolveLinkContinuation(private val manager: BranchManager, private val uri: Uri?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        resolveLink(manager.analyticsStore, manager.appStore, manager.appLifecycle, uri)
}
