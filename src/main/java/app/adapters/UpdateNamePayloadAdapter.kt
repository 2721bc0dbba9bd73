/*
 * Converts the OnUpdateNamePayload fragment part of UpdateNameMutation, which holds one required
 * names object handled by NameAdapter through an unbuffered wrapper. UpdateNameResponseAdapter
 * calls it after rewinding to the start of the payload object, so keys it does not list end the
 * read.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.UpdateNameMutation.Names
import app.graphql.queries.UpdateNameMutation.OnUpdateNamePayload
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object UpdateNamePayloadAdapter : Adapter<OnUpdateNamePayload> {
    val RESPONSE_NAMES = listOf(
        "names"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnUpdateNamePayload {

        var names: Names? = null

        // Reading stops at the first result from selectName other than index 0.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> names =
                    NameAdapter.obj(
                        false
                    )
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // names is required: missingField throws when the key was not seen.
        return OnUpdateNamePayload(
            names = names ?: missingField(reader, "names"),

        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnUpdateNamePayload
    ) {
        writer.name("names")
        NameAdapter.obj(
            false
        )
            .toJson(writer, customScalarAdapters, value.names)
    }
}
