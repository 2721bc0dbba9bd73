/*
 * Decides whether to show the push opt-in. It never shows when permission is held; otherwise it
 * shows if never viewed, viewed today, or last viewed at least seven days ago.
 */
package app.state

import org.jalmeza.android.data.stores.AppStore.PushOptIn
import java.time.LocalDate

class PushOptInVisibilityCheck(
    private val manager: IcpBannerState,
) {
    operator fun invoke(
        hasPushOptInPermission: Boolean,
        pushOptIn: PushOptIn
    ): Boolean {
        if (hasPushOptInPermission) return false
        val today = LocalDate.now()
        val lastViewedOnIcp = pushOptIn.lastViewedOnIcp
        return lastViewedOnIcp == null ||
            lastViewedOnIcp.toLocalDate().run {
                // For example, if last viewed on the 1st, the 5th is before the 8th so it stays
                // hidden, while on the 8th it shows again.
                this == null ||
                        isEqual(today) ||
                        !today.isBefore(plusDays(7)) // one week
            }
    }
}
