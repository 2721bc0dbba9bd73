/*
 * Defines a GraphQL query, with no variables, for the options a user can choose when cancelling a
 * subscription. The client reads the document, name and id from this class and sends no variables.
 * The response is decoded through SessionResponseAdapter into nested data classes that follow the
 * selection set from session down to each option's name and message.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import app.adapters.SessionResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class SubscriptionCancellationReasonsQuery : Query<SubscriptionCancellationReasonsQuery.Data> {
    companion object {
        const val OPERATION_DOCUMENT =
            "query SubscriptionCancellationReasons { session { activeUser { accountSettings { subscriptionCancellationReasonOptions { name message } } } } }"
    }

    override fun id(): String =
            "f0f61bb55744f33a97c72d3ff7a31f2c3059516c08c3b9f7b515e26317e3c50b"

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun name(): String = "SubscriptionCancellationReasons"

    /**
     * Parsing is handed to SessionResponseAdapter, wrapped by obj with buffering off. Because obj
     * keeps the wrapped adapter's type, that adapter must itself produce Data.
     */
    override fun adapter(): Adapter<Data> = SessionResponseAdapter.obj(false)

    override fun serializeVariables(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean
    ) {
    }

    // The query has no variables, so all instances are equal.
    override fun equals(other: Any?): Boolean =
            other != null && other.javaClass == SubscriptionCancellationReasonsQuery::class.java

    /**
     * The hash comes from the class object, so every instance hashes alike, which matches equals.
     */
    override fun hashCode(): Int = SubscriptionCancellationReasonsQuery::class.hashCode()

    data class SubscriptionCancellationReasonOption(
            val name: String,
            val message: String
    ) {
    }
    /**
     * The option list is never null, but session, activeUser and accountSettings above it all may
     * be, so callers must handle a missing level before reaching the list.
     */
    data class AccountSettings(
            val subscriptionCancellationReasonOptions: ArrayList<SubscriptionCancellationReasonOption>
    ) {
    }
    data class ActiveUser(
            val accountSettings: AccountSettings?
    ) {
    }
    data class Session(
            val activeUser: ActiveUser?
    ) {
    }
    data class Data(
            val session: Session?
    ) : Query.Data {
    }
}
