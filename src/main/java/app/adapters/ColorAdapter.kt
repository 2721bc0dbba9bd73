/*
 * Converts the home query's Color object, which carries one required string field, s500, to and
 * from Color. Reading stops at the first selectName result other than 0.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.queries.HomeQuery.Color
import com.apollographql.apollo.api.missingField

object ColorAdapter : Adapter<Color> {
    val RESPONSE_NAMES = listOf("s500")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Color {
        var s500: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter rejects an explicit null value for s500.
                0 -> s500 = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only an absent key leaves s500 null at this point, and missingField then throws. If the
        // key is repeated, the last value read is kept.
        if (s500 == null) missingField(reader, "s500")
        return Color(
            s500 = s500
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Color) {
        writer.name("s500")
        // Writes the key into an object that the caller has already opened.
        StringAdapter.toJson(writer, customScalarAdapters, value.s500)
    }
}
