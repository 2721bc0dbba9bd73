/*
 * Records an opt-in view by replacing the stored view count and last-viewed time through
 * manager.appStore. viewTime must be non-null, or the update throws a NullPointerException.
 */
package app.state

import java.time.OffsetDateTime

class NotifyPushOptInViewed(
    private val manager: PushOptInManager,
    private val viewCount: Int,
    private val viewTime: OffsetDateTime?,
) {
    suspend operator fun invoke() {
        manager.appStore.updateData { store ->
            store.copy(
                pushOptInViewCount = viewCount,
                lastViewedOnIcp = viewTime!!
            )
        }
    }
}
