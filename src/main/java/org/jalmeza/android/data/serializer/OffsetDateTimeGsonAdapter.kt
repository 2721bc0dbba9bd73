/*
 * A Gson adapter that maps OffsetDateTime to a JSON string through toString and back through
 * OffsetDateTime.parse, for a Gson instance that registers it.
 */
package org.jalmeza.android.data.serializer

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.OffsetDateTime

/** Reads and writes OffsetDateTime as its ISO-8601 text ("2024-01-01T00:00Z"); null stays null. */
class OffsetDateTimeGsonAdapter : TypeAdapter<OffsetDateTime>() {
    override fun write(out: JsonWriter, value: OffsetDateTime?) {
        if (value == null) out.nullValue() else out.value(value.toString())
    }

    override fun read(reader: JsonReader): OffsetDateTime? {
        // The null token has to be consumed with nextNull, since nextString throws on it;
        // malformed text makes parse throw.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return OffsetDateTime.parse(reader.nextString())
    }
}
