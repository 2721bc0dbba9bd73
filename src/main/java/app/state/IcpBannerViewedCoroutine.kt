/*
 * Stamps the push opt-in's last-viewed-on-ICP time with now through the app store's update.
 */
package app.state

import java.time.OffsetDateTime

internal suspend fun updateIcpBannerViewed(manager: IcpBannerState) {
  manager.appStore.updateData {
    it.copy(
      pushOptIn = it.pushOptIn.copy(
        lastViewedOnIcp = OffsetDateTime.now(),
      ),
    )
  }
}
