/*
 * Defers one of six calls until invoked, casting arg to the type its kind expects, so a mismatched
 * arg fails with ClassCastException; every kind outside 0 to 4 treats arg as a String.
 */
package app.braze.dispatch

import analytics.extensions.EndstatePageScope
import analytics.extensions.LeaguesTracker
import android.content.Intent
import com.braze.BrazeFlushPushDeliveryReceiver
import com.braze.managers.BrazeGeofenceManager
import com.braze.requests.util.c_2
import com.braze.support.BrazeLogger

class PushTask(private val arg: Any?, private val kind: Int) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> BrazeFlushPushDeliveryReceiver.a(arg as Intent)
    1 -> BrazeGeofenceManager.t(arg as BrazeGeofenceManager)
    2 -> {
      LeaguesTracker.track(arg as LeaguesTracker.LeaguesEvent, pageScope = EndstatePageScope(false))
      // Unit is returned explicitly so this branch yields a value whatever track returns.
      Unit
    }
    3 -> com.braze.models.outgoing.e_2.a(arg as List<*>)
    4 -> com.braze.requests.d_2.a(arg as c_2)
    else -> BrazeLogger.e(arg as String)
  }
}
