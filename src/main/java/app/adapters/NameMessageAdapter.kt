package app.adapters

import app.graphql.queries.SubscriptionCancellationReasonsQuery
import app.graphql.queries.SubscriptionCancellationReasonsQuery.SubscriptionCancellationReasonOption

/**
 * Both name and message are required non-null strings; either one absent fails the read.
 */
object NameMessageAdapter : Adapter<SubscriptionCancellationReasonsQuery.SubscriptionCancellationReasonOption> {
    val keys = listOf("name", "message")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SubscriptionCancellationReasonOption {
        var name: String? = null
        var message: String? = null
        while (true) {
            when (reader.selectName(keys)) {
                0 -> name = StringAdapter.read(reader, customScalarAdapters)
                1 -> message = StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // Checks run after the loop, so key order in the response does not matter, only presence.
        if (name == null) Assertions.missingField(reader, "name")
        if (message == null) Assertions.missingField(reader, "message")
        return SubscriptionCancellationReasonOption(name, message)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionCancellationReasonOption) {
        writer.name("name")
        StringAdapter.write(writer, customScalarAdapters, value.name)
        writer.name("message")
        StringAdapter.write(writer, customScalarAdapters, value.message)
    }
}
