/*
 * Builds LeaguesData.Player from one JSON object by combining its __typename with fields read by
 * LeaguePlayerAdapter. fromJson scans for __typename, rewinds, then lets LeaguePlayerAdapter read
 * the same object from its start; toJson writes __typename and then lets LeaguePlayerAdapter add
 * its fields to that same object.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object UserDataAdapter : Adapter<LeaguesData.Player> {
    private val responseNames = listOf(
        "__typename",
    )

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaguesData.Player {
        var __typename: String? = null

        // The loop stops once selectName gives anything but the __typename index, leaving the
        // reader past the keys it scanned, so the rewind below must come before
        // LeaguePlayerAdapter reads.
        while (jsonReader.selectName(responseNames) == 0) {
            __typename = StringAdapter.fromJson(jsonReader, customScalarAdapters)
        }

        // The fragment fields are read from the same object again
        jsonReader.rewind()
        val leaguePlayer = LeaguePlayerAdapter.fromJson(jsonReader, customScalarAdapters)

        // If __typename never appeared, missingField fails here, after the fragment fields have
        // already been read.
        return LeaguesData.Player(
            __typename = __typename ?: missingField(jsonReader, "__typename"),
            leaguePlayer = leaguePlayer,
        )
    }

    override fun toJson(
        jsonWriter: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LeaguesData.Player,
    ) {
        jsonWriter.name("__typename")
        StringAdapter.toJson(jsonWriter, customScalarAdapters, value.__typename)

        LeaguePlayerAdapter.toJson(jsonWriter, customScalarAdapters, value.leaguePlayer)
    }
}
