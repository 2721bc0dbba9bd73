/*
 * Turns the app and user DataStores into hot StateFlows held in the application scope, for web
 * view screens to read. Each flow starts eagerly, so it holds its default value until the store
 * first emits. Notification permission combines the stored last-viewed time with the system
 * setting, and a separate mutable flag records whether the prompt was shown.
 */
package web.ui.compose

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.core.DataStore
import android.app.Application
import app.graphql.queries.NetworkStateMonitor
import org.jalmeza.android.data.stores.AppStore
import app.store.UserStore
import app.ui.extensions.applicationScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import java.time.OffsetDateTime

class WebViewManager(
    context: Application,
    appStore: DataStore<AppStore>,
    userStore: DataStore<UserStore>,
    connectivity: NetworkStateMonitor,
) {
    private val scope = context.applicationScope
    val notificationManager = NotificationManagerCompat.from(context)
    val connectivityState = connectivity.state

    val isLoggedIn = userStore.data
        .map { it.user.isLoggedIn }
        .stateIn(scope, SharingStarted.Eagerly, false)

    /**
     * The stored user's identity, which a web page's email link sends (openLinkOrEmail's profileId); null while none is stored.
     */
    val userIdentity = userStore.data
        .map { it.user.identity }
        .stateIn(scope, SharingStarted.Eagerly, null)

    data class PushNotificationPermission(
        val enabled: Boolean = true,
        val lastPrompted: OffsetDateTime? = null,
    )

    val notificationPermission = appStore.data
        .map {
            // Below Android 13 (Tiramisu) there is no runtime notification permission, so enabled
            // is true without asking the manager; otherwise it reflects areNotificationsEnabled as
            // read when the app store emits.
            PushNotificationPermission(
                enabled =  Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || notificationManager.areNotificationsEnabled(),
                lastPrompted = it.lastPushNotificationViewed,
            )
        }
        .stateIn(scope, SharingStarted.Eagerly, PushNotificationPermission())

    val appRater = appStore.data
        .map { it.appRater }
        .stateIn(scope, SharingStarted.Eagerly, null)

    val notificationPromptShown = MutableStateFlow(false)
}
