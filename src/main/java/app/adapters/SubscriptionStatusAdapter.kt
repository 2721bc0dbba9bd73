package app.adapters

import app.graphql.Adapters
import app.graphql.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.DeleteAccountMutation.OnDeleteAccountPayload
import B.Assertions.missingField

/**
 * Reads the DeleteAccountPayload branch. DeleteAccountResultAdapter calls it after rewinding to
 * the object's start.
 */
object SubscriptionStatusAdapter {
    val RESPONSE_NAMES = listOf("subscriptionCancelled", "subscriptionRefunded")

    fun readFrom(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OnDeleteAccountPayload {
        var subscriptionCancelled: Boolean? = null
        var subscriptionRefunded: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> subscriptionCancelled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> subscriptionRefunded = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both flags are required. A missing one goes to missingField under its own name.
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
        writer.name("subscriptionCancelled")
        FieldWriter.write(
            value.subscriptionCancelled,
            Adapters.BooleanAdapter, writer, customScalarAdapters, "subscriptionRefunded"
        )
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.subscriptionRefunded)
    }
}
