package org.jalmeza.android.domain.account.subscription.extension

/**
 * The outcome of a RevenueCat call as its callbacks hand it to a result channel (see
 * [sendResult]): the value on success, the exception on failure.
 *
 * Its callers: app.purchases' OfferingsErrorHandler, PurchaseErrorHandler, PurchaseSuccessHandler and
 * app.battery.ui.LayoutPlacementOrSubscription (which imports it as SubscriptionResult).
 */
sealed class Result<out T> {
    class Success<out T>(val value: T) : Result<T>()

    class Failure<out E : Throwable>(val exception: E) : Result<Nothing>()
}
