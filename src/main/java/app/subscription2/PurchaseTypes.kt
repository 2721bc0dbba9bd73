package app.subscription2

import android.app.Activity
import app.startup.User
import app.api.adapters.ErrorInvalidInput
import loading.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import subscription.Product
import subscription.Products

/**
 * Purchases, products and cancellation reasons of the current user.
 */
interface SubscriptionManager {
    fun setUser(user: User)
    fun startPurchase(activity: Activity, product: Product)
    fun refresh()
    fun clearCache()
    val premiumProducts: StateFlow<Products?>
    val availableProducts: StateFlow<Products?>
    val offerings: StateFlow<Products?>
    /**
     * This flow is mutable, unlike the others, so callers can set the premium flag directly.
     */
    val premiumState: MutableStateFlow<Boolean>
    /**
     * The error type is Unit, so a failure carries no detail beyond the fact that it failed.
     */
    fun observeCancellationReasons(): Flow<LoadingState<List<SubscriptionCancellationReason>, Unit>>
    fun observeProduct(id: String): Flow<LoadingState<Unit, ErrorInvalidInput>>
    /** What the paywall sells to the user; null while the store has no products. */
    fun product(): Flow<app.billing.Product?>
    /** Processing once a store purchase has gone through, until premium is granted. */
    fun status(): Flow<app.billing.SubscriptionStatus>
    /** The user's plan as the subscription settings screen shows it: Loading, then Free or Active, or Failed. */
    fun subscriptionFlow(): Flow<LoadingState<billing.SubscriptionInfo, app.settings.state.SettingsError>>
}
