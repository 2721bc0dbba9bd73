/*
 * Converts the CurrentWeek fragment to and from JSON, and all three timestamps are required.
 * Neither method opens or closes an object: fromJson expects the reader to be inside one already,
 * and toJson writes bare name/value pairs for the caller to wrap.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import java.time.OffsetDateTime

object CurrentWeekAdapter2 : Adapter<CurrentWeek> {
    /**
     * selectName returns a name's index in this list, and the when branches in fromJson depend on
     * this exact order.
     */
    val RESPONSE_NAMES = listOf(
        "endsAt",
        "joinBy",
        "startedAt"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentWeek {
        var endsAt: OffsetDateTime? = null
        var joinBy: OffsetDateTime? = null
        var startedAt: OffsetDateTime? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // OffsetDateTime.parse throws on text without an offset, and !! throws if
                // nextString returns null.
                0 -> endsAt = OffsetDateTime.parse(reader.nextString()!!)
                1 -> joinBy = OffsetDateTime.parse(reader.nextString()!!)
                2 -> startedAt = OffsetDateTime.parse(reader.nextString()!!)
                else -> break
            }
        }
        // missingField never returns, which is why the nullable locals can be passed as non-null
        // below; if several fields are absent, only the first in this order is reported.
        if (endsAt == null) missingField(reader, "endsAt")
        if (joinBy == null) missingField(reader, "joinBy")
        if (startedAt == null) missingField(reader, "startedAt")
        return CurrentWeek(
            endsAt = endsAt,
            joinBy = joinBy,
            startedAt = startedAt
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentWeek) {
        writer.name("endsAt")
        OffsetDateTimeAdapter.toJson(writer, customScalarAdapters, value.endsAt)
        writer.name("joinBy")
        OffsetDateTimeAdapter.toJson(writer, customScalarAdapters, value.joinBy)
        writer.name("startedAt")
        OffsetDateTimeAdapter.toJson(writer, customScalarAdapters, value.startedAt)
    }
}
