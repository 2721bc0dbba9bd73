/*
 * Converts one cancellation reason option between JSON and SubscriptionCancellationReasonOption.
 * It holds a pair of required strings, name and message. Both fields are collected in any order,
 * then checked, and written back as name followed by message.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.SubscriptionCancellationReasonsQuery
import app.graphql.queries.SubscriptionCancellationReasonsQuery.SubscriptionCancellationReasonOption

object NameMessageAdapter : Adapter<SubscriptionCancellationReasonsQuery.SubscriptionCancellationReasonOption> {
    /**
     * Each name's position in this list is the number its when branch matches: 0 for name, 1 for
     * message.
     */
    val keys = listOf("name", "message")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCancellationReasonOption {
        var name: String? = null
        var message: String? = null
        while (true) {
            when (reader.selectName(keys)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An object such as {"name": "x"} gets through the loop but fails here, because
        // missingField throws for the absent message.
        if (name == null) missingField(reader, "name")
        if (message == null) missingField(reader, "message")
        return SubscriptionCancellationReasonOption(name, message)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionCancellationReasonOption) {
        // The output order is fixed, whatever the input order was.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
