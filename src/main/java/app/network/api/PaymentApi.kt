package app.network.api

import app.graphql.queries.CurrentSubscriptionQuery
import app.graphql.queries.SetSubscriptionCancellationReasonMutation
import app.graphql.queries.SubscriptionCancellationReasonsQuery
import app.graphql.queries.SubscriptionOfferingsQuery
import app.graphql.queries.UserHasPremiumQuery
import loading.LoadingState
import org.jalmeza.android.network.NetworkClient

class PaymentApi(private val networkClient: NetworkClient) {

    /**
     * A response with no user passes null to getHandledResult rather than failing.
     */
    suspend fun fetchSubscriptionInfo(): Result<LoadingState<CurrentSubscription?>> = networkClient.queryWithHandler(CurrentSubscriptionQuery())
    { getHandledResult(it.user?.currentSubscription) }

    /**
     * A missing user, payments or edges list passes null to getHandledResult. An edge without a
     * node maps to null instead of being dropped.
     */
    suspend fun fetchPaymentHistory(): Result<LoadingState<List<UserHasPremium>?>> = networkClient.queryWithHandler(UserHasPremiumQuery()) { response ->
        getHandledResult(response.user?.payments?.edges?.map { edges -> edges.node?.let { payment -> UserHasPremium(payment) } })
    }

    suspend fun fetchPaymentDetails(): Result<LoadingState<List<SubscriptionCancellationReasonFragment?>?>> =
        networkClient.queryWithHandler(SubscriptionCancellationReasonsQuery()) { data -> getHandledResult(data.getSubscriptionCancellationReasons?.subscriptionCancellationReasons) }

    suspend fun deleteSavedCard() =
        networkClient.query(SubscriptionOfferingsQuery())

    suspend fun setSubscriptionCancellationReason(reason: String): Result<LoadingState<Unit>> =
        networkClient.mutateWithHandler(SetSubscriptionCancellationReasonMutation(reason)) { data ->
            val errorInvalidInput = data.manageSubscriptionMutations.onManageSubscriptionMutations?.submitCancellationSurvey?.errorInvalidInput
            // A non-null errorInvalidInput from the cancellation survey becomes Failed carrying
            // that value; otherwise the mutation counts as Loaded(Unit).
            if (errorInvalidInput != null) LoadingState.Failed(errorInvalidInput)
            else LoadingState.Loaded(Unit)
        }

}
