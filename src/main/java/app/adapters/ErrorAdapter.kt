/*
 * Reads the ContentEndstateQuery OnContentZeroXp object, whose only field is an optional message
 * string. The field is decoded with NullableStringAdapter, so a JSON null and an absent key both
 * leave message null.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.graphql.queries.ContentEndstateQuery.OnContentZeroXp

object ErrorAdapter : Adapter<OnContentZeroXp> {
    val RESPONSE_NAMES = listOf(
        "message"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnContentZeroXp {

        var message: String? = null

        // Index 0 is message, and any other result from selectName ends the read loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No missingField check is made, because the model accepts a null message.
        return OnContentZeroXp(
            message = message
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnContentZeroXp
    ) {
    }
}
