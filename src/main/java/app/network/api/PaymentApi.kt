/*
 * Wraps the GraphQL calls for subscription, payment and cancellation data on one NetworkClient.
 * Each call hands the client an operation and, in most methods, a lambda that maps the response
 * data into a LoadingState inside the Result. Missing session or user data becomes Loaded(null)
 * rather than a failure.
 */
package app.network.api

import app.graphql.queries.CurrentSubscriptionQuery
import app.graphql.queries.CurrentSubscriptionQuery.CurrentSubscription
import app.graphql.queries.SetSubscriptionCancellationReasonMutation
import app.graphql.queries.SubscriptionCancellationReasonsQuery
import app.graphql.queries.SubscriptionCancellationReasonsQuery.SubscriptionCancellationReasonOption as SubscriptionCancellationReasonFragment
import app.graphql.queries.SubscriptionOfferingsQuery
import app.graphql.queries.UserHasPremiumQuery
import app.graphql.queries.UserHasPremiumQuery.Payment as UserHasPremium
import app.api.adapters.ErrorInvalidInput
import loading.LoadingState
import org.jalmeza.android.network.NetworkClient

class PaymentApi(private val networkClient: NetworkClient) {

    /**
     * A response with no user gives Loaded(null) rather than failing.
     */
    suspend fun fetchSubscriptionInfo(): Result<LoadingState<CurrentSubscription?, Unit>> = networkClient.query(CurrentSubscriptionQuery())
    { LoadingState.Loaded(it.session?.activeUser?.currentSubscription) }

    /**
     * A missing session or user gives Loaded(null); otherwise the user's one payment record.
     */
    suspend fun fetchPaymentHistory(): Result<LoadingState<List<UserHasPremium>?, Unit>> = networkClient.query(UserHasPremiumQuery()) { response ->
        LoadingState.Loaded(response.session?.activeUser?.payment?.let { payment -> listOf(payment) })
    }

    /**
     * The list is null when the session, user or account settings are absent, and each option
     * inside it may itself be null.
     */
    suspend fun fetchSubscriptionCancellationReasons(): Result<LoadingState<List<SubscriptionCancellationReasonFragment?>?, Unit>> =
        networkClient.query(SubscriptionCancellationReasonsQuery()) { data -> LoadingState.Loaded(data.session?.activeUser?.accountSettings?.subscriptionCancellationReasonOptions) }

    /**
     * No mapping lambda is passed, so this method builds no LoadingState itself.
     */
    suspend fun fetchSubscriptionOfferings() =
        networkClient.query(SubscriptionOfferingsQuery())

    /**
     * Validation problems arrive inside successful response data, not as a failed Result, so they
     * are checked here.
     */
    suspend fun setSubscriptionCancellationReason(reason: String): Result<LoadingState<Unit, ErrorInvalidInput>> =
        networkClient.mutate(SetSubscriptionCancellationReasonMutation(reason)) { data ->
            val errorInvalidInput = data.manageSubscriptionMutations.onManageSubscriptionMutations?.submitCancellationSurvey?.errorInvalidInput
            // Only an invalid-input payload fails. A null onManageSubscriptionMutations or
            // submitCancellationSurvey also ends in Loaded(Unit), because the safe calls produce
            // null.
            if (errorInvalidInput != null) LoadingState.Failed(errorInvalidInput)
            else LoadingState.Loaded(Unit)
        }

}
