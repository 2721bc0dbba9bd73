/*
 * Sends events through a background worker. Each tracked event and each user update becomes an
 * AnalyticsEvent built from the analytics store, the user store and the network monitor. That
 * event is passed with the event DAO to SegmentAnalyticsWorker.getOneTimeWorkRequest. Unlike the
 * empty base version, deep-link attribution is reported here as an "app_became_active" screen
 * event.
 */
package analytics

import androidx.datastore.core.DataStore
import android.app.Application
import app.graphql.queries.NetworkStateMonitor
import org.jalmeza.android.data.stores.AnalyticsStore
import app.store.UserStore
import app.startup.User
import app.ui.extensions.getWorkManager
import analytics.extensions.DeepLinkTrackingAction
import app.content.AnalyticsEvent
import org.jalmeza.android.data.BrDatabase
import org.jalmeza.android.network.workers.SegmentAnalyticsWorker

class SegmentAnalyticsProvider(
    appContext: Application,
    val db: BrDatabase,
    val connectivity: NetworkStateMonitor,
    analyticsStore: DataStore<AnalyticsStore>,
    userStore: DataStore<UserStore>,
) : MobileNativeUiAnalyticsProvider(appContext, analyticsStore, userStore) {

    override suspend fun trackDeepLinkAttribution(
        onScreenViewController: String,
        trackDeepLinkAction: DeepLinkTrackingAction
    ) {
        // The deep-link action serves as the callback, so whatever it writes lands on top of the
        // shared attributes.
        trackScreenWithCallback(
            onScreenViewController,
            "app_became_active",
            trackDeepLinkAction
        )
    }

    override suspend fun updateUser(user: User) {
        // Sent as an "identify" event with an empty event name and no properties.
        SegmentAnalyticsWorker.getOneTimeWorkRequest(
            appContext.getWorkManager(),
            db.analyticsEventDao(),
            AnalyticsEvent.create(analyticsStore, userStore, connectivity, "identify", "", null)
        )
    }

    /**
     * Queued as a "track" event that carries the finished attribute map from trackEventAsync.
     */
    override suspend fun sdkTrack(eventName: String, props: Map<String, Any?>) {
        SegmentAnalyticsWorker.getOneTimeWorkRequest(
            appContext.getWorkManager(),
            db.analyticsEventDao(),
            AnalyticsEvent.create(analyticsStore, userStore, connectivity, "track", eventName, props)
        )
    }
}
