package app.subscription2

import analytics.TrackPurchase
import analytics.TrackStartFreeTrial
import analytics.extensions.GoogleWalletFailureProperties
import android.app.Activity
import android.app.Application
import androidx.datastore.core.DataStore
import app.api.adapters.ErrorInvalidInput
import app.graphql.queries.NetworkStateMonitor
import app.startup.User
import app.store.UserStore
import app.ui.extensions.applicationScope
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.PurchasesException
import com.revenuecat.purchases.PurchasesTransactionException
import com.revenuecat.purchases.awaitCustomerInfo
import com.revenuecat.purchases.awaitGetProducts
import com.revenuecat.purchases.awaitOfferings
import com.revenuecat.purchases.awaitPurchase
import app.purchase.PurchaseMapper
import app.network.api.PaymentApi
import app.graphql.queries.CurrentSubscriptionQuery
import app.learn.model.Period2
import app.learn.model.RecurringInterval
import java.time.Duration
import java.time.OffsetDateTime
import kotlin.math.absoluteValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import loading.LoadingState
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import subscription.Product
import subscription.Products
import subscription.PurchaseStatus

/**
 * The billing manager app.di.AppComponent builds (case 52). Store products and purchases go through
 * RevenueCat's [Purchases] once an instance is configured for the signed-in user ([purchasesState]);
 * until then there are no products and a purchase fails with StoreProblem. Premium is only ever
 * what the stored user says (the server's word), never a purchase result.
 */
class SubscriptionManagerImpl(
    val context: Application,
    val store: DataStore<UserStore>,
    private val networkStateMonitor: NetworkStateMonitor,
    private val paymentApi: PaymentApi,
) : SubscriptionManager {

    private val scope = context.applicationScope

    /** The RevenueCat instance of the signed-in user; null while none is configured. */
    val purchasesState = MutableStateFlow<Purchases?>(null)

    val purchaseStatusFlow = MutableStateFlow<PurchaseStatus>(PurchaseStatus.Idle)

    /** The store's current offering, whose packages a purchase buys. */
    private var currentOffering: Offering? = null

    /** The current offering's products, one set for all three views below. */
    private val products = MutableStateFlow<Products?>(null)

    override val premiumProducts: StateFlow<Products?> = products
    override val availableProducts: StateFlow<Products?> = products
    override val offerings: StateFlow<Products?> = products

    override val premiumState = MutableStateFlow(false)

    init {
        scope.launch {
            store.data.map { it.user }.distinctUntilChanged().collect { setUser(it) }
        }
    }

    override fun setUser(user: User) {
        premiumState.value = user.isPremiumMember
    }

    override fun startPurchase(activity: Activity, product: Product) {
        purchaseStatusFlow.value = tracked(PurchaseStatus.Clicked)
        val purchases = purchasesState.value
        if (purchases == null) {
            purchaseStatusFlow.value = tracked(PurchaseStatus.Failure(PurchaseStatus.FailureReason.StoreProblem))
            return
        }
        purchaseStatusFlow.value = PurchaseStatus.Loading
        scope.launch {
            purchaseStatusFlow.value = tracked(try {
                // The products carry the package identifier (annual, monthly) or the store product id (offers).
                val rcPackage = currentOffering?.availablePackages?.firstOrNull { it.identifier == product.id || it.product.id == product.id }
                val storeProduct = if (rcPackage == null) purchases.awaitGetProducts(listOf(product.id)).firstOrNull() else null
                when {
                    rcPackage != null -> purchases.awaitPurchase(PurchaseParams.Builder(activity, rcPackage).build())
                    storeProduct != null -> purchases.awaitPurchase(PurchaseParams.Builder(activity, storeProduct).build())
                }
                if (rcPackage == null && storeProduct == null) {
                    PurchaseStatus.Failure(PurchaseStatus.FailureReason.ProductNotFound)
                } else {
                    PurchaseStatus.Success(product)
                }
            } catch (e: PurchasesException) {
                PurchaseStatus.Failure(failureReason(e))
            })
        }
    }

    /**
     * Tracks [status] as the kept-out PurchaseStatusObserver does: the click, a cancel or a failure with
     * its reason, a success also as a purchase (and a free trial's as a trial start).
     */
    private fun tracked(status: PurchaseStatus): PurchaseStatus {
        when (status) {
            PurchaseStatus.Idle, PurchaseStatus.Loading -> {}
            PurchaseStatus.Clicked -> AnalyticsProviderHub.trackAction("google_wallet_clicked", null)
            is PurchaseStatus.Failure ->
                if (status.reason == PurchaseStatus.FailureReason.Canceled) AnalyticsProviderHub.trackAction("google_wallet_cancelled", null)
                else AnalyticsProviderHub.trackAction("google_wallet_failed", GoogleWalletFailureProperties(status.reason))
            is PurchaseStatus.Success -> {
                AnalyticsProviderHub.trackAction("google_wallet_success", null)
                AnalyticsProviderHub.forEachProvider(TrackPurchase(status.product))
                if (status.product is Product.FreeTrial) AnalyticsProviderHub.forEachProvider(TrackStartFreeTrial())
            }
        }
        return status
    }

    private fun failureReason(e: PurchasesException): PurchaseStatus.FailureReason = when {
        (e as? PurchasesTransactionException)?.userCancelled == true -> PurchaseStatus.FailureReason.Canceled
        !networkStateMonitor.state.value.isConnected -> PurchaseStatus.FailureReason.Network
        else -> when (e.code) {
            PurchasesErrorCode.PurchaseCancelledError -> PurchaseStatus.FailureReason.Canceled
            PurchasesErrorCode.NetworkError -> PurchaseStatus.FailureReason.Network
            PurchasesErrorCode.ProductNotAvailableForPurchaseError -> PurchaseStatus.FailureReason.ProductNotFound
            PurchasesErrorCode.ProductAlreadyPurchasedError -> PurchaseStatus.FailureReason.AlreadyPurchased
            PurchasesErrorCode.StoreProblemError -> PurchaseStatus.FailureReason.StoreProblem
            else -> PurchaseStatus.FailureReason.Unknown
        }
    }

    /** Reloads the current offering from the store; without a configured instance nothing changes. */
    override fun refresh() {
        val purchases = purchasesState.value ?: return
        scope.launch {
            try {
                val offering = purchases.awaitOfferings().current ?: return@launch
                currentOffering = offering
                offering.toProducts()?.let { products.value = it }
            } catch (e: PurchasesException) {
                // The products stay as they were.
            }
        }
    }

    override fun clearCache() {
        products.value = null
    }

    /** The reasons the server offers (PaymentApi); a failed request or no user fails the load. */
    override fun observeCancellationReasons(): Flow<LoadingState<List<SubscriptionCancellationReason>, Unit>> = flow {
        emit(LoadingState.Loading)
        val loaded = paymentApi.fetchSubscriptionCancellationReasons().getOrNull() as? LoadingState.Loaded
        val options = loaded?.value
        emit(
            if (options == null) LoadingState.Failed(Unit)
            else LoadingState.Loaded(options.filterNotNull().map { SubscriptionCancellationReason(it.name, it.message) })
        )
    }

    /** Sends the chosen cancellation reason (by its id) to the server (PaymentApi). */
    override fun observeProduct(id: String): Flow<LoadingState<Unit, ErrorInvalidInput>> = flow {
        emit(LoadingState.Loading)
        emit(paymentApi.setSubscriptionCancellationReason(id).getOrElse { LoadingState.Idle })
    }

    // One flow each, handed to every caller: PaywallPage collects both while it draws, and a new flow from each call
    // would start its collection again on every frame.
    private val paywallProduct: Flow<app.billing.Product?> = availableProducts.map { products ->
        products?.let {
            val subscribed = premiumState.map { premium -> if (premium) app.billing.Product.Subscribed else null }
            app.billing.Product(it, subscribed, if (premiumState.value) app.billing.Product.Subscribed else null)
        }
    }

    private val paywallStatus: Flow<app.billing.SubscriptionStatus> = purchaseStatusFlow.map { status ->
        if (status is PurchaseStatus.Success) app.billing.SubscriptionStatus.Processing(status.product) else app.billing.SubscriptionStatus.Initial
    }

    override fun product(): Flow<app.billing.Product?> = paywallProduct

    override fun status(): Flow<app.billing.SubscriptionStatus> = paywallStatus

    /**
     * The server's current subscription (PaymentApi): none is Free; a record is Active, Lifetime or
     * of the kind its period spans. A failed request fails the load.
     */
    override fun subscriptionFlow(): Flow<LoadingState<billing.SubscriptionInfo, app.settings.state.SettingsError>> = flow {
        emit(LoadingState.Loading)
        val loaded = paymentApi.fetchSubscriptionInfo().getOrNull() as? LoadingState.Loaded
        emit(
            if (loaded == null) LoadingState.Failed(app.settings.state.SettingsError.NO_NETWORK)
            else LoadingState.Loaded(loaded.value?.toSubscriptionInfo() ?: billing.SubscriptionInfo.Free)
        )
    }

    private suspend fun CurrentSubscriptionQuery.CurrentSubscription.toSubscriptionInfo(): billing.SubscriptionInfo {
        val name = __typename.removeSuffix("Subscription")
        fun active(start: OffsetDateTime?, end: OffsetDateTime?, cancelUrl: String?, renewUrl: String?, refundUrl: String?, trial: Boolean, cancelled: Boolean, manageUrl: String? = null, kind: billing.SubscriptionInfo.Kind = kindOf(start, end)) =
            billing.SubscriptionInfo.Active(kind, name, start?.toLocalDate(), end?.toLocalDate(), cancelUrl, renewUrl, refundUrl, trial, cancelled, manageUrl)
        onLifetimeSubscription?.let {
            return billing.SubscriptionInfo.Active(billing.SubscriptionInfo.Kind.Lifetime, name, it.startDate.toLocalDate(), null, null, null, null, false, false)
        }
        // As app.purchase.SubscriptionMapper has it: a month or year interval, and a gift's period, stand before the dates' span; a trial lasts until its end.
        onStandardSubscription?.let {
            val kind = when (it.recurring?.interval) {
                RecurringInterval.MONTH -> billing.SubscriptionInfo.Kind.Month
                RecurringInterval.YEAR -> billing.SubscriptionInfo.Kind.Annual
                else -> kindOf(it.startDate, it.currentPeriodEnd)
            }
            return active(it.startDate, it.currentPeriodEnd, it.cancelUrl, null, it.refundUrl, it.trialEnd?.isAfter(OffsetDateTime.now()) == true, it.cancelAtPeriodEnd, it.managementUrl, kind)
        }
        onAppleSubscription?.let { return active(it.startDate, it.currentPeriodEnd, it.cancelUrl, null, it.refundUrl, false, it.cancelAtPeriodEnd, it.managementUrl) }
        // A Play plan is Managed; the app manages it when its own billing (RevenueCat) holds it.
        // Its store settings take the plan's product id (openSubscriptionSettings' sku), which only the app's billing knows.
        onGoogleSubscription?.let {
            val product = appBillingProduct()
            return billing.SubscriptionInfo.Managed(kindOf(it.startDate, it.currentPeriodEnd), name, it.startDate.toLocalDate(), it.currentPeriodEnd.toLocalDate(), it.managementUrl, it.cancelAtPeriodEnd, product != null, product.orEmpty())
        }
        onGroupSubscription?.let { return active(it.startDate, it.currentPeriodEnd, it.cancelUrl, it.renewUrl, null, false, it.cancelAtPeriodEnd, it.managementUrl) }
        onGroupMembershipSubscription?.let { return active(null, it.currentPeriodEnd, it.cancelUrl, null, it.refundUrl, false, it.cancelAtPeriodEnd, it.managementUrl) }
        onGiftSubscription?.let {
            val kind = when (it.period) {
                Period2.LIFETIME -> billing.SubscriptionInfo.Kind.Lifetime
                Period2.YEAR -> billing.SubscriptionInfo.Kind.Annual
                Period2.THREE_MONTH -> billing.SubscriptionInfo.Kind.ThreeMonth
                Period2.MONTH -> billing.SubscriptionInfo.Kind.Month
                Period2.UNKNOWN__ -> billing.SubscriptionInfo.Kind.Unknown
            }
            // A gift is not paid again (SubscriptionMapper gives it no will-renew flag): its end date is when it ends.
            return active(it.startDate, it.endDate, null, null, null, false, true, kind = kind)
        }
        return billing.SubscriptionInfo.Free
    }

    /**
     * The product id of an active entitlement that the app's RevenueCat instance holds (as
     * app.purchase.SubscriptionMapper reads the store plan's id); null with none configured or when it can't tell.
     */
    private suspend fun appBillingProduct(): String? = try {
        purchasesState.value?.awaitCustomerInfo()?.entitlements?.active?.values?.firstOrNull()?.productIdentifier
    } catch (e: PurchasesException) {
        null
    }

    /** As SubscriptionMapper.periodTypeOf: a month from 27 to 34 days, three months from 35 to 95, annual past 360, else (or without both dates) unknown. */
    private fun kindOf(start: OffsetDateTime?, end: OffsetDateTime?): billing.SubscriptionInfo.Kind {
        val days = if (start == null || end == null) -1L else Duration.between(start, end).toDays().absoluteValue
        return when {
            days in 27L..34L -> billing.SubscriptionInfo.Kind.Month
            days in 35L..95L -> billing.SubscriptionInfo.Kind.ThreeMonth
            days > 360L -> billing.SubscriptionInfo.Kind.Annual
            else -> billing.SubscriptionInfo.Kind.Unknown
        }
    }

    /** The offering's annual and monthly packages as the app's products (PurchaseMapper), with its offer if any. */
    private fun Offering.toProducts(): Products? {
        val annual = annual ?: return null
        val monthly = monthly ?: return null
        val details = PurchaseMapper.buildOfferingDetails(this, null)
        return Products(
            annual = PurchaseMapper.toPriceDetails(annual),
            monthly = PurchaseMapper.toPackageDetails(monthly),
            offer = PurchaseMapper.toTrialPackage(annual, details) ?: PurchaseMapper.toOfferPackage(annual, details),
        )
    }
}
