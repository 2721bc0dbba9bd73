package app.state

import org.jalmeza.android.data.stores.AppStore

internal object SessionUserTimestampUpdater {
    // Only stamps the time when none has been recorded yet.
    operator fun invoke(existing: AppStore): AppStore {
        // Zero counts as never stamped; any nonzero time is kept, so repeated calls do not move
        // it.
        return if (existing.userUpdatedAt == 0L) {
            existing.copy(userUpdatedAt = System.currentTimeMillis())
        } else {
            existing
        }
    }
}
