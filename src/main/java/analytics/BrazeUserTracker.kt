package analytics

import android.app.Application
import androidx.datastore.core.DataStore
import app.startup.User
import app.store.UserStore
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import org.jalmeza.android.data.stores.AnalyticsStore

/**
 * The Braze analytics provider: tracked events become Braze custom events, and the user's identity
 * becomes the Braze user.
 */
class BrazeUserTracker(
    context: Application,
    private val braze: Braze,
    analyticsStore: DataStore<AnalyticsStore>,
    userStore: DataStore<UserStore>,
) : BaseAnalyticsProvider(context, analyticsStore, userStore) {

    override suspend fun identify(user: User) {
        braze.changeUser(user.identity)
    }

    override suspend fun trackSdkEvent(name: String, params: Map<String, Any?>) {
        braze.logCustomEvent(name, BrazeProperties(params.filterValues { it != null }))
    }
}
