package app.adapters

import app.graphql.Adapters
import app.graphql.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.SubscriptionOfferingsQuery.OnNotLoggedInError
import B.Assertions.missingField

/**
 * Reads the OnNotLoggedInError branch. Its single field, message, is required.
 */
object MessageAdapter {
    val RESPONSE_NAMES = listOf("message")

    fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNotLoggedInError {
        var message: kotlin.String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent message goes to missingField instead of becoming null.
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
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
