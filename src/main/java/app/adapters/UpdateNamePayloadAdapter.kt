package app.adapters

import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.UpdateNameMutation.Names
import app.graphql.queries.UpdateNameMutation.OnUpdateNamePayload
import app.util.Assertions

/**
 * The names field is required; reaching the end of the object without it fails through the missing
 * field assertion.
 */
object UpdateNamePayloadAdapter : Adapter<OnUpdateNamePayload> {
    val RESPONSE_NAMES = listOf(
        "names"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnUpdateNamePayload {

        var names: Names? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> names =
                    Adapters.obj(
                        NameAdapter,
                        false
                    )
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Fields other than names end the loop at once, so anything after them is not read by this
        // adapter.
        return OnUpdateNamePayload(
            names = names ?: Assertions.missingField(reader, "names"),

        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnUpdateNamePayload
    ) {
        writer.name("names")
        Adapters.obj(
            NameAdapter,
            false
        )
            .toJson(writer, customScalarAdapters, value.names)
    }
}
