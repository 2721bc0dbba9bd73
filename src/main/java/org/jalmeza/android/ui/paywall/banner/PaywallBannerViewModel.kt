/*
 * Decides which paywall banner, if any, to show from the user and app data stores, and decides
 * again once the shown offer expires. bannerState waits on expirationTime for the time left until
 * that moment, then switches to a fresh combination of both stores passed through
 * determineBannerType. Each emitted banner writes its offer's expiration back into expirationTime,
 * which closes the loop. A null expiration gives no wait.
 */
package org.jalmeza.android.ui.paywall.banner

import android.icu.util.Calendar
import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import org.jalmeza.android.analytics.Analytics
import org.jalmeza.android.data.billing.Offers
import org.jalmeza.android.data.billing.Offers.Offer
import org.jalmeza.android.data.billing.Purchase
import org.jalmeza.android.data.stores.AppStore
import org.jalmeza.android.data.stores.UserStore
import org.jalmeza.android.data.LoadState
import utils.stateInViewModel

class PaywallBannerViewModel(
    userDataStore: DataStore<UserStore>,
    appDataStore: DataStore<AppStore>,
    val analytics: Analytics,
) : ViewModel() {

  /**
   * NewYearSale always carries an offer, while Premium may carry none.
   */
  interface BannerType {
    val offer: Offer?
    val onViewed: () -> Unit

    data class NewYearSale(
        override val offer: Offer,
        override val onViewed: () -> Unit,
        val onClickedGet: () -> Unit
    ): BannerType

    data class Premium(
      override val offer: Offer?,
      override val onViewed: () -> Unit,
      val onClickedGet: () -> Unit
    ) : BannerType
  }

  /**
   * Holds the epoch-millisecond expiration that drives the next re-evaluation, or null when there
   * is none.
   */
  val expirationTime = MutableStateFlow<Long?>(null)

  // Re-evaluates the banner once the current offer's expiration time is reached.
  val bannerState: Flow<BannerType?> =
      expirationTime
          .debounce {
            // Delay equals the time remaining, for example an expiration 5000 ms ahead waits 5000
            // ms. Past times clamp to 0, and a newer value arriving first cancels the pending one.
            if (it != null) max(0L, it - System.currentTimeMillis()) else 0L
          }
          .flatMapLatest {
              stateInViewModel(
                  combine(userDataStore.data, appDataStore.data, ::determineBannerType))
          }
          .onEach(::updateExpirationTime)

  private fun updateExpirationTime(bannerType: BannerType?) {
    // Null when there is no banner or the banner has no offer.
    expirationTime.value = bannerType?.offer?.expiration()
  }

  /**
   * With forceNewYearSale the range runs from now to 23:59:59 today. Otherwise it is the fixed
   * window set below.
   */
  private fun newYearSaleRange(app: AppStore): ClosedRange<Calendar> =
      if (app.forceNewYearSale) {
        val endOfToday = Calendar.getInstance()
        endOfToday.set(Calendar.HOUR_OF_DAY, 23)
        endOfToday.set(Calendar.MINUTE, 59)
        endOfToday.set(Calendar.SECOND, 59)
        Calendar.getInstance()..endOfToday
      } else {
        val start = Calendar.getInstance()
        start.set(2023, Calendar.DECEMBER, 31, 0, 0, 0)
        val end = Calendar.getInstance()
        end.set(2024, Calendar.JANUARY, 7, 23, 59, 59)
        start..end
      }

  private fun determineBannerType(
      user: UserStore,
      app: AppStore,
  ): BannerType? {
    if (user.profile.isPremium || user.status.state != LoadState.Complete) return null      // premium or loading case
    // Users without a latest purchase get no banner.
    val latestPurchase: Purchase = user.latestPurchase ?: return null
    val offer = latestPurchase.offer()
    // new year 2023-24 case
    if (
        offer != null
        && offer.kind() == 20
        && newYearSaleRange(app).contains(Calendar.getInstance())
    ) return BannerType.NewYearSale(
        offer,
        NewYearOnViewed(this),
        NewYearOnClicked(this)
    )
    // premium banner case
    if (user.purchases.isEmpty() || TimeUnit.HOURS.toMillis(12) + app.bannerShownAt < System.currentTimeMillis())
      // For example, a banner shown at time T stops appearing after T plus 12 hours.
      return null
    // The product tag is passed to both callbacks, so trial and paid offers are reported
    // separately.
    val product =
        if (offer is Offers.Trial) "trial"
        else "premium"
    return BannerType.Premium(offer, PremiumOnViewed(this,product), PremiumOnClicked(this,product))
  }
}
