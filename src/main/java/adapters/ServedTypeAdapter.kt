/*
 * Maps StreakChargeEndstateDisplay values to and from their rawValue strings, falling back to
 * UNKNOWN__ when a received string matches no constant.
 */
package adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.learn.model.StreakChargeEndstateDisplay

object ServedTypeAdapter : Adapter<StreakChargeEndstateDisplay> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreakChargeEndstateDisplay {
        // A JSON null fails here through !!.
        val key = reader.nextString()!!
        // Matching is exact and case-sensitive on rawValue, so a differently cased string resolves
        // to UNKNOWN__.
        return StreakChargeEndstateDisplay.entries.find { it.rawValue == key } ?: StreakChargeEndstateDisplay.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreakChargeEndstateDisplay) {
        // The unmatched string is not kept, so a value read as UNKNOWN__ cannot be written back as
        // it arrived.
        writer.value(value.rawValue)
    }

}
