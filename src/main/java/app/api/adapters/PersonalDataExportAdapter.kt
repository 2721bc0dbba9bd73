/*
 * Converts a PersonalDataExport to and from JSON. read walks the object's fields by name into
 * locals and requires startDate and state, while finishDate and downloadUrl may be null or absent;
 * write emits all four names in the same order. fromJson and toJson just forward to read and
 * write.
 */
package app.api.adapters

import app.learn.model.PersonalDataExportState
import java.time.OffsetDateTime
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable

object PersonalDataExportAdapter: Adapter<PersonalDataExport> {
    private val RESPONSE_NAMES = listOf("startDate", "finishDate", "state", "downloadUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            read(reader, customScalarAdapters)

    fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
    ): PersonalDataExport {
        var startDate: OffsetDateTime? = null
        var finishDate: OffsetDateTime? = null
        var downloadUrl: String? = null
        var state: PersonalDataExportState? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // startDate is parsed directly from its string with OffsetDateTime.parse, which
                // needs ISO-8601 offset text; the !! throws if the reader yields null.
                0 -> startDate = OffsetDateTime.parse(reader.nextString()!!)
                1 -> finishDate = OffsetDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                2 -> {
                    val stateString = reader.nextString()!!
                    // A state string matching no entry's rawValue becomes UNKNOWN__ instead of
                    // failing, so a state value this client does not know still parses.
                    state = PersonalDataExportState.entries.find { it.rawValue == stateString }
                            ?: PersonalDataExportState.UNKNOWN__
                }
                3 -> downloadUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Arguments are positional, so their order must follow the constructor: startDate,
        // finishDate, state, downloadUrl.
        return PersonalDataExport(
                startDate ?: missingField(reader, "startDate"),
                finishDate,
                state ?: missingField(reader, "state"),
                downloadUrl
        )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PersonalDataExport
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PersonalDataExport
    ) {
        writer.name("startDate")
        OffsetDateTimeAdapter.toJson(writer, customScalarAdapters, value.startDate)

        writer.name("finishDate")
        OffsetDateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.finishDate)

        writer.name("state")
        // The enum is written as its rawValue string, the same text the read side matches against.
        writer.value(value.state.rawValue)

        writer.name("downloadUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.downloadUrl)
    }
}
