package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Same shape as NextLearningPathLevelAdapter: reads __typename, then rewinds so LeagueAdapter reads the
 * fragment fields from the start of the same object.
 */
object PreviousResultsLeagueAdapter : Adapter<PreviousResults.League> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviousResults.League {
        var typename: kotlin.String? = null
        var league: app.api.adapters.League? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the start of the same object
        reader.rewind()
        league = LeagueAdapter.fromJson(reader, customScalarAdapters)
        // Validation comes after the fragment read, so the reader has moved past the whole object
        // before any missing-field error.
        if (typename == null) missingField(reader, "__typename")
        return PreviousResults.League(
            __typename = typename,
            league = league
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreviousResults.League) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // League fields follow __typename inline in the same object, with no nested key.
        LeagueAdapter.toJson(writer, customScalarAdapters, value.league)
    }
}
