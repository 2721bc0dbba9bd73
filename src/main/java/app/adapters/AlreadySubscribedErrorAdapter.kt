/*
 * Reads and writes the message carried by the AlreadySubscribedError branch of the
 * subscription-offerings result.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.SubscriptionOfferingsQuery.OnAlreadySubscribedError

object AlreadySubscribedErrorAdapter : Adapter<OnAlreadySubscribedError> {
    val responseNames = listOf(
        "message",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnAlreadySubscribedError {
        var message: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing message makes missingField throw, rather than producing an object with no
        // message.
        return OnAlreadySubscribedError(
            message = message ?: missingField(reader, "message")
        )
    }

    /**
     * Writes only the name/value pair and never opens or closes an object, so it relies on the
     * caller. In SubscribeResultAdapter this pair lands in the same object as __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnAlreadySubscribedError) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
