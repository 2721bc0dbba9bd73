package app.adapters

import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.ContentEndstateQuery.OnContentZeroXp

/**
 * The message is nullable and the only field read, so an absent message gives a result with a null
 * message.
 */
object ErrorAdapter : Adapter<OnContentZeroXp> {
    val RESPONSE_NAMES = listOf(
        "message"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnContentZeroXp {

        var message: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return OnContentZeroXp(
            message = message
        )
    }

    /**
     * Writing produces no fields at all, so a written value cannot be read back with its message.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnContentZeroXp
    ) {
    }
}
