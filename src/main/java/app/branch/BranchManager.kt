/*
 * Starts a Branch SDK session for an incoming intent, but only after experiment sync is done and a
 * feature flag allows it. The SDK is configured on first need, and each session sends its link
 * result to a CampaignNavigator built from the activity and this manager. The link-resolving
 * extensions in this package read the internal stores, the lifecycle manager and the HTTP client.
 */
package app.branch

import javax.inject.Inject
import javax.inject.Singleton
import android.content.Intent
import android.app.Application
import androidx.datastore.core.DataStore
import org.jalmeza.android.data.stores.AppStore
import org.jalmeza.android.data.stores.AnalyticsStore
import app.lifecycle.AppLifecycleManager
import experiment.EnsureSyncComplete
import experiment.FeatureFlagManager
import io.branch.referral.Branch
import okhttp3.OkHttpClient
import org.jalmeza.android.ui.common.MainActivity

@Singleton
class BranchManager @Inject constructor(
    private val context: Application,
    featureFlagManager: FeatureFlagManager,
    analyticsStore: DataStore<AnalyticsStore>,
    appStore: DataStore<AppStore>,
    appLifecycleManager: AppLifecycleManager,
) {
    private val featureFlags = featureFlagManager
    internal val analyticsStore = analyticsStore
    internal val appStore = appStore
    internal val appLifecycle = appLifecycleManager

    /**
     * Built on first use, after which one client serves every redirect lookup.
     */
    internal val httpClient = lazy { OkHttpClient() }

    suspend fun initializeBranchSession(intent: Intent, activity: MainActivity) {
        // Waits for experiment sync so that the flag below is read only after it completes.
        EnsureSyncComplete(featureFlags.amplitudeExperiments)()

        if (featureFlags.initBranchSdkFlag.value.not()) {
            return
        } else if (Branch.getInstance() == null) {
            configureSdk()
        }

        val builder = Branch.sessionBuilder(activity)
        CampaignNavigator(activity, this@BranchManager).let {
            builder.withCallback(Branch.BranchUniversalReferralInitListener { _, linkProperties, error -> it.handleLinkParams(linkProperties, error) })
        }
        intent.data.let {
            builder.withData(it)
        }
        // Runs last, once the callback and the intent data are attached.
        builder.init()
    }

    fun configureSdk() {
        // The key in the manifest is used when this one lacks the "key_" prefix the SDK expects.
        Branch.expectDelayedSessionInitialization(true)
        Branch.getAutoInstance(context, branchKey)
    }

    companion object {
        val branchKey = "key_live_BRANCH_KEY_PLACEHOLDER"
    }
}
