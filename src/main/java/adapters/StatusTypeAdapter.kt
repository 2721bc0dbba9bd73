/*
 * Converts DiscountType to and from its rawValue string, reading any unmatched string as
 * UNKNOWN__.
 */
package adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.learn.model.DiscountType

object StatusTypeAdapter : Adapter<DiscountType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscountType {
        val key = reader.nextString()!!
        // Unmatched strings do not throw; only a null does, through the !! on the line above.
        return DiscountType.entries.find { it.rawValue == key } ?: DiscountType.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscountType) {
        writer.value(value.rawValue)
    }

}
