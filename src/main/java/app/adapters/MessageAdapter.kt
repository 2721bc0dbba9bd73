/*
 * Reads and writes the single required message field of the OnNotLoggedInError fragment. It works
 * on an object the caller has already opened, and it never begins or ends an object itself.
 */
package app.adapters

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.SubscriptionOfferingsQuery.OnNotLoggedInError

object MessageAdapter {
    val RESPONSE_NAMES = listOf("message")

    fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNotLoggedInError {
        var message: kotlin.String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The loop ends at the first selectName result other than 0, so message stays null
                // only when the key was never matched.
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws when message was not read, so an OnNotLoggedInError always carries a
        // message.
        return OnNotLoggedInError(
            message = message ?: missingField(reader, "message")
        )
    }

    fun writeTo(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnNotLoggedInError,
    ) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
