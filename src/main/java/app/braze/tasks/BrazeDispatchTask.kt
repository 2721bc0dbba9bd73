/*
 * Defers one of three calls as a no-argument function: invoke casts the stored payload to the type
 * that kind selects and returns that call's result.
 */
package app.braze.tasks

import analytics.extensions.LeaguesEvent
import analytics.extensions.LeaguesTracker
import analytics.extensions.TrackingOptions
import android.content.Intent
import com.braze.managers.BrazeGeofenceManager
import com.braze.push.BrazePushReceiver

/**
 * Runs one of several deferred actions on [payload], selected by [kind].
 */
internal class BrazeDispatchTask(
    private val payload: Any?,
    private val kind: Int,
) : Function0<Any?> {
    /**
     * Every kind other than 0 and 1 takes the last branch, which needs an Intent payload.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> BrazeGeofenceManager.d(payload as ArrayList<*>)
            1 -> LeaguesTracker.track(payload as LeaguesEvent, options = TrackingOptions(cache = true))
            else -> BrazePushReceiver.u(payload as Intent)
        }
}
