/*
 * Reads and writes PreviousResults and hands the nested league object to
 * PreviousResultsLeagueAdapter. fromJson collects the three fields in whatever order they arrive
 * and then requires each one, while toJson writes league, subtitle and title in that fixed order.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object PreviousResultsAdapter : Adapter<PreviousResults> {
    /**
     * The branch indexes in fromJson follow this list's order, so the two must change together.
     */
    val RESPONSE_NAMES = listOf(
        "league",
        "subtitle",
        "title"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviousResults {
        var league: PreviousResults.League? = null
        var subtitle: kotlin.String? = null
        var title: kotlin.String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) treats the nested adapter's fields as buffered, which lets
                // PreviousResultsLeagueAdapter rewind inside the league object without disturbing this outer
                // reader.
                0 -> league = PreviousResultsLeagueAdapter.obj(true).fromJson(reader, customScalarAdapters)
                1 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField does not return, so reaching the constructor means all three fields were
        // found; when several are absent, only the first in this order is reported.
        if (league == null) missingField(reader, "league")
        if (subtitle == null) missingField(reader, "subtitle")
        if (title == null) missingField(reader, "title")
        return PreviousResults(
            league = league,
            subtitle = subtitle,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreviousResults) {
        writer.name("league")
        // The same obj(true) wrapper is used on the way out, and it opens and closes the league
        // object around the adapter's bare fields.
        PreviousResultsLeagueAdapter.obj(true).toJson(writer, customScalarAdapters, value.league)
        writer.name("subtitle")
        StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
