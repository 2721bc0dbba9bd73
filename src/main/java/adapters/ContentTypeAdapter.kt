/*
 * Converts AdvancementState to and from its rawValue string, mapping any string that no constant
 * matches to UNKNOWN__ instead of failing.
 */
package adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.learn.model.AdvancementState

object ContentTypeAdapter : Adapter<AdvancementState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdvancementState {
        // The !! makes a JSON null fail here with a NullPointerException.
        val key = reader.nextString()!!
        // Linear search over entries; a string with no matching constant yields UNKNOWN__.
        return AdvancementState.entries.find { it.rawValue == key } ?: AdvancementState.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdvancementState) {
        writer.value(value.rawValue)
    }
}
