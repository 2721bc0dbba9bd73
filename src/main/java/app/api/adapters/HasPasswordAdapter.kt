/*
 * Converts a single-key object holding hasPasswordSet to and from HasPassword. Reading fails
 * through missingField when the key is absent; writing always emits the key.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.missingField

object HasPasswordAdapter : Adapter<HasPassword> {
    private val RESPONSE_NAMES = listOf("hasPasswordSet")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HasPassword {
        var hasPasswordSet: kotlin.Boolean? = null

        // Only index 0 is meaningful; any other result from selectName ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hasPasswordSet = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        if (hasPasswordSet == null) missingField(reader, "hasPasswordSet")

        return HasPassword(
            hasPasswordSet = hasPasswordSet!!,
        )
    }

    /**
     * Emits the key and value with no beginObject or endObject, so the surrounding object comes
     * from the caller.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HasPassword,
    ) {
        writer.name("hasPasswordSet")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPasswordSet)
    }
}
