package analytics

import android.app.Application
import app.startup.User
import io.branch.referral.Branch
import io.branch.referral.util.BranchEvent

/**
 * The Branch analytics provider: tracked actions become Branch events, which the Branch SDK queues
 * until its session is up, and the user's identity becomes the Branch identity.
 */
class QueueEventTracker(private val context: Application) : AnalyticsProvider {

    override suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) {
        val event = BranchEvent(screenClass)
        mutableMapOf<String, Any?>("on_screen_view_controller" to screenName).apply(trackScreenView)
            .forEach { (key, value) -> if (value != null) event.addCustomDataProperty(key, value.toString()) }
        event.logEvent(context)
    }

    /**
     * Before the Branch SDK is configured there is no instance, and the identity is not set.
     */
    override suspend fun updateUser(user: User) {
        Branch.getInstance()?.setIdentity(user.identity)
    }
}
