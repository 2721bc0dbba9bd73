/*
 * Defines a GraphQL query, with no variables, that fetches three things in one request. The first
 * is the current subscription offering, or an error saying why none applies. The second is the
 * session's trial offering, and the third is a banner countdown. Callers take the document, name
 * and id from this class, and MobileOfferingAdapter decodes the response into Data, whose nested
 * classes mirror the selection set. At the top level only mobileOfferingV2 is non-null, while
 * session and banner may be absent.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.adapters.MobileOfferingAdapter
import app.learn.model.DiscountType

class SubscriptionOfferingsQuery : Query<SubscriptionOfferingsQuery.Data> {
    companion object {
        /**
         * The banner route is fixed as "/" inside the document string itself, so no value has to
         * be passed through serializeVariables.
         */
        const val OPERATION_DOCUMENT =
            "query SubscriptionOfferings { mobileOfferingV2 { __typename ... on MobileOffering { id discount { name percentOff type } } ... on AlreadySubscribedError { message } ... on NotLoggedInError { message } } session { trialOffering { expires lengthInDays } } banner(route: \"/\") { countdownRemainingSeconds } }"
    }

    override fun id(): String =
            "db92e6aac4926679a45b2aabd3eb6e6026c10f7e2b3e09ea2889eab0b54101b4"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "SubscriptionOfferings"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> = MobileOfferingAdapter.obj(false)

    override fun serializeVariables(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean
    ) {
    }

    // The query has no variables, so all instances are equal.
    override fun equals(other: Any?): Boolean =
            other != null && other.javaClass == SubscriptionOfferingsQuery::class.java

    override fun hashCode(): Int = SubscriptionOfferingsQuery::class.hashCode()

    /**
     * __typename names the concrete result type. Each on* field matches one inline fragment of the
     * document: the offering itself, the already-subscribed error or the not-logged-in error.
     */
    data class MobileOfferingV2(
            val __typename: String,
            val onMobileOffering: OnMobileOffering?,
            val onAlreadySubscribedError: OnAlreadySubscribedError?,
            val onNotLoggedInError: OnNotLoggedInError?
    ) {
    }
    /**
     * expires is kept as a plain nullable String, with no custom scalar adapter involved.
     */
    data class TrialOffering(
            val expires: String?,
            val lengthInDays: Int?
    ) {
    }
    data class Session(
            val trialOffering: TrialOffering?
    ) {
    }
    data class Banner(
            val countdownRemainingSeconds: Int?
    ) {
    }
    data class Data(
            val mobileOfferingV2: MobileOfferingV2,
            val session: Session?,
            val banner: Banner?
    ) : Query.Data {
    }
    data class OnMobileOffering(
            val id: String,
            val discount: Discount?
    ) {
    }
    data class OnAlreadySubscribedError(
            val message: String
    ) {
    }
    data class OnNotLoggedInError(
            val message: String
    ) {
    }
    /**
     * type is mapped to the app's DiscountType model and may be null, while name and percentOff
     * are always present once a discount exists.
     */
    data class Discount(
            val name: String,
            val percentOff: Int,
            val type: DiscountType?
    ) {
    }
}
