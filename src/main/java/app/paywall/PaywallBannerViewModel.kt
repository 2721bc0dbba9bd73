/*
 * Shows an optional seasonal promo banner, built from the user store, a local dismissal flag and
 * the content-access banner. Each emitted banner writes its offer's expiration time back into
 * expirationTime. The debounce then holds that value until the offer ends, and flatMapLatest
 * rebuilds the combined inner flow so the offer is checked again. Dismissing sets the flag and
 * logs an analytics event, and the companion sends every banner event through one helper.
 */
package app.paywall

import analytics.extensions.PaywallSource
import analytics.extensions.PromoCampaign
import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import billing.Pricing.Offer
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.nux.LessonStep
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import app.store.UserStore
import org.jalmeza.android.domain.account.access.ContentAccess
import content.access.ContentAccessManager
import app.learn.model.DiscountType
import util.stateInViewModel

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
internal class PaywallBannerViewModel(
  userDataStore: DataStore<UserStore>,
  private val contentAccessManager: ContentAccessManager,
) : ViewModel() {

  private val isDismissed = MutableStateFlow(false)
  /**
   * Null means there is no offer to wait on. MutableStateFlow drops a value equal to the current
   * one, so writing the same expiration again does not restart the wait.
   */
  private val expirationTime = MutableStateFlow<Long?>(null)

  val bannerType: Flow<BannerType?> =
    expirationTime
      // Holds each expiration time back until it is reached, so the banner is re-evaluated once the offer ends.
      .debounce { expiration: Long? -> expiration?.let { (it - System.currentTimeMillis()).coerceAtLeast(0L) } ?: 0L }
      .flatMapLatest {
        // When a new expiration passes the debounce, flatMapLatest cancels the previous combined
        // flow and starts a fresh one.
        stateInViewModel(
          combine(
            userDataStore.data,
            isDismissed,
            contentAccessManager.contentAccess.map { it?.banner },
            ::determineBannerType
          )
        )
      }
      .onEach(::updateExpirationTime)

  private fun determineBannerType(userStore: UserStore, isDismissed: Boolean, banner: ContentAccess.Banner?): BannerType? {
    // There is no banner if it was dismissed, the user is premium, the lesson step is not
    // Complete, or content access already supplies its own banner.
    if (isDismissed || userStore.user.isPremium || userStore.nux.step != LessonStep.Complete || banner != null) return null

    // Only an active offer with the SEASONAL discount type qualifies; every other case gives no
    // banner.
    val offer = userStore.products?.activeOffer()?.takeIf { o -> o.discountType == DiscountType.SEASONAL } ?: return null

    // The match is on the exact offer name, and any other name gives null. Each variant's
    // callbacks are bound to its matching PromoCampaign.
    return when (offer.name) {
      "New Year" -> BannerType.NewYearSale(
        offer = offer,
        onViewed = { trackBannerViewed(PromoCampaign.NewYears) },
        onClickedGet = { trackBannerClicked(PromoCampaign.NewYears) },
        onDismissed = { dismissBanner(PromoCampaign.NewYears) }
      )
      "Pi Day" -> BannerType.PiDaySale(
        offer = offer,
        onViewed = { trackBannerViewed(PromoCampaign.PiDay) },
        onClickedGet = { trackBannerClicked(PromoCampaign.PiDay) },
        onDismissed = { dismissBanner(PromoCampaign.PiDay) }
      )
      "Cyber Monday" -> BannerType.CyberMondaySale(
        offer = offer,
        onViewed = { trackBannerViewed(PromoCampaign.CyberMonday) },
        onClickedGet = { trackBannerClicked(PromoCampaign.CyberMonday) },
        onDismissed = { dismissBanner(PromoCampaign.CyberMonday) }
      )
      "Black Friday" -> BannerType.BlackFridaySale(
        offer = offer,
        onViewed = { trackBannerViewed(PromoCampaign.BlackFriday) },
        onClickedGet = { trackBannerClicked(PromoCampaign.BlackFriday) },
        onDismissed = { dismissBanner(PromoCampaign.BlackFriday) }
      )

      else -> null
    }
  }

  fun dismissBanner(promo: PromoCampaign) {
    // No code in this class sets the flag back to false, so once dismissed the banner stays hidden
    // for this ViewModel's lifetime.
    isDismissed.value = true
    trackBannerEvent("banner_dismissed", PaywallSource.Offer, promo)
  }

  private fun updateExpirationTime(bannerType: BannerType?) {
    // A null banner clears the expiration, which the debounce passes through with no delay.
    expirationTime.value = bannerType?.offer?.expirationTime
  }

  sealed interface BannerType {
    /**
     * This is nullable here, though each variant declares a non-null offer.
     */
    val offer: Offer?
    val onViewed: (() -> Unit)

    data class NewYearSale(
      override val offer: Offer,
      override val onViewed: () -> Unit,
      val onClickedGet: () -> Unit,
      val onDismissed: () -> Unit
    ) : BannerType

    data class PiDaySale(
      override val offer: Offer,
      override val onViewed: () -> Unit,
      val onClickedGet: () -> Unit,
      val onDismissed: () -> Unit
    ) : BannerType

    data class CyberMondaySale(
      override val offer: Offer,
      override val onViewed: () -> Unit,
      val onClickedGet: () -> Unit,
      val onDismissed: () -> Unit
    ) : BannerType

    data class BlackFridaySale(
      override val offer: Offer,
      override val onViewed: () -> Unit,
      val onClickedGet: () -> Unit,
      val onDismissed: () -> Unit
    ) : BannerType
  }

  companion object {
    fun trackBannerViewed(promo: PromoCampaign) {
      trackBannerEvent("banner_viewed", PaywallSource.Offer, promo)
    }

    fun trackBannerClicked(promo: PromoCampaign) {
      trackBannerEvent("banner_clicked", PaywallSource.Offer, promo)
    }

    /**
     * The PaywallSource argument is written into the event's bannerType field, and every public
     * tracker passes PaywallSource.Offer.
     */
    private fun trackBannerEvent(event: String, bannerType: PaywallSource, promo: PromoCampaign) {
      AnalyticsProviderHub.trackAction(event) {
        this.bannerType = bannerType
        this.promoCampaign = promo
      }
    }
  }
}
