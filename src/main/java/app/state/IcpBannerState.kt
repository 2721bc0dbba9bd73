package app.state

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.core.DataStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import org.jalmeza.android.data.stores.AppStore

/**
 * The push opt-in state behind the in-app prompt and the ICP banner: whether the OS lets the app
 * post notifications, read again each time the process comes to the foreground.
 */
@Singleton
class IcpBannerState @Inject constructor(
    @ApplicationContext val context: Context,
    val appStore: DataStore<AppStore>,
) {
    /** True while notifications may be posted. */
    val state = MutableStateFlow(notificationsAllowed())

    /** Registered on the process lifecycle by MainActivity; a resume re-reads the permission. */
    val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) refreshStatus()
    }

    fun refreshStatus() {
        state.value = notificationsAllowed()
    }

    // Below API 33 notifications need no runtime permission, so they count as allowed.
    private fun notificationsAllowed(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            NotificationManagerCompat.from(context).areNotificationsEnabled()
}
