/*
 * Sends push-notification analytics for Braze. Construction subscribes a PushEventTracker to the
 * given Braze instance's push events. The public observer, once added to a lifecycle, reports
 * whether notifications are enabled.
 */
package app.branch

import analytics.extensions.NotificationPermissionAction
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.app.Application
import com.braze.Braze
import kotlinx.coroutines.launch
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

class BrazeManager(val context: Application, braze: Braze) {
  val observer = Observer()

  init {
    braze.subscribeToPushNotificationEvents(PushEventTracker())
  }

  inner class Observer : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
      when (event) {
        // Re-reading on every resume catches permission changes made in system settings while the
        // app was away. The owner's lifecycle scope cancels the pending report if that owner is
        // destroyed.
        Lifecycle.Event.ON_RESUME -> source.lifecycleScope.launch {
          val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
          AnalyticsProviderHub.trackAction(
            action = "native_permission_status",
            data = NotificationPermissionAction(enabled),
          )
        }
        else -> Unit
      }
    }
  }
}
