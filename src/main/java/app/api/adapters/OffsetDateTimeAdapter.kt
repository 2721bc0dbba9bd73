/*
 * Converts the date-time scalar between JSON strings and OffsetDateTime, parsing on read and
 * writing toString on write.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.time.OffsetDateTime

/**
 * The GraphQL date-time scalar: an ISO-8601 string with offset, as OffsetDateTime.
 */
object OffsetDateTimeAdapter : Adapter<OffsetDateTime> {
    /**
     * A string without an offset makes parse throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffsetDateTime =
        OffsetDateTime.parse(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffsetDateTime) {
        // toString gives ISO-8601 that fromJson reads back.
        writer.value(value.toString())
    }
}
