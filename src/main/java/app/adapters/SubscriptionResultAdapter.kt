/*
 * Reads and writes the payload of a successful account deactivation: two required booleans telling
 * whether the subscription was cancelled and whether it was refunded. Keys are matched by their
 * position in responseNames, and both values must be present before the payload is built.
 */
package app.adapters

import app.graphql.queries.DeactivateAccountMutation.OnDeactivateAccountPayload
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object SubscriptionResultAdapter : Adapter<OnDeactivateAccountPayload> {
    val responseNames = listOf(
        "subscriptionCancelled",
        "subscriptionRefunded",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeactivateAccountPayload {
        var subscriptionCancelled: Boolean? = null
        var subscriptionRefunded: Boolean? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // BooleanAdapter reads a JSON true or false. A JSON null here leads to a failure
                // rather than a stored null.
                0 -> subscriptionCancelled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> subscriptionRefunded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent key throws through missingField. It does not default to false, so a payload
        // missing subscriptionRefunded is rejected rather than read as not refunded.
        return OnDeactivateAccountPayload(
            subscriptionCancelled = subscriptionCancelled ?: missingField(reader, "subscriptionCancelled"),
            subscriptionRefunded = subscriptionRefunded ?: missingField(reader, "subscriptionRefunded")
        )
    }

    /**
     * Writes both flags in list order into an object the caller has opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnDeactivateAccountPayload) {
        writer.name("subscriptionCancelled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.subscriptionCancelled)
        writer.name("subscriptionRefunded")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.subscriptionRefunded)
    }
}
