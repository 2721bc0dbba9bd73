/*
 * Reads and writes the OnDeleteAccountPayload fragment, which is two required booleans taken from
 * an object the caller has already opened. DeleteAccountResultAdapter calls readFrom after
 * rewinding to the start of the object. It calls writeTo after writing __typename, so these fields
 * sit flat beside __typename.
 */
package app.adapters

import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.DeleteAccountMutation.OnDeleteAccountPayload
import com.apollographql.apollo.api.missingField

object SubscriptionStatusAdapter {
    /**
     * selectName returns 0 for subscriptionCancelled and 1 for subscriptionRefunded. Any other
     * result ends the loop in readFrom.
     */
    val RESPONSE_NAMES = listOf("subscriptionCancelled", "subscriptionRefunded")

    fun readFrom(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OnDeleteAccountPayload {
        var subscriptionCancelled: Boolean? = null
        var subscriptionRefunded: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> subscriptionCancelled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> subscriptionRefunded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each boolean is required. If either key was never read, missingField throws, while a
        // false value is kept as it is.
        return OnDeleteAccountPayload(
            subscriptionCancelled = subscriptionCancelled ?: missingField(reader, "subscriptionCancelled"),
            subscriptionRefunded = subscriptionRefunded ?: missingField(
                reader, "subscriptionRefunded")
        )
    }

    fun writeTo(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnDeleteAccountPayload,
    ) {
        // writeTo writes the subscriptionCancelled name before anything else.
        writer.name("subscriptionCancelled")
        OptionalFieldWriter.write(
            value.subscriptionCancelled,
            BooleanAdapter, writer, customScalarAdapters, "subscriptionRefunded"
        )
        BooleanAdapter.toJson(writer, customScalarAdapters, value.subscriptionRefunded)
    }
}
