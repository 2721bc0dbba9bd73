/*
 * Converts the leaderboard-rank mutation's root data by reading its one required field,
 * updateLastViewedLeaderboardRank. ErrorsListAdapter decodes the nested object inside an
 * unbuffered ObjectAdapter that is built directly with its constructor. toJson rebuilds the same
 * wrapper to write the object back under the same key.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.queries.UpdateLastViewedLeaderboardRankMutation.Data
import app.graphql.queries.UpdateLastViewedLeaderboardRankMutation.UpdateLastViewedLeaderboardRank
import com.apollographql.apollo.api.missingField

object UpdateLastViewedRankAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf("updateLastViewedLeaderboardRank")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var updateLastViewedLeaderboardRank: UpdateLastViewedLeaderboardRank? = null

        // Any selectName result other than 0 ends the loop. A repeated key keeps the last object
        // read.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The object adapter rejects an explicit null result, so only a present object
                // passes.
                0 -> updateLastViewedLeaderboardRank = ObjectAdapter(ErrorsListAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only an absent key leaves the value null at this point. missingField then throws, so
        // Data always holds a result.
        if (updateLastViewedLeaderboardRank == null) missingField(reader, "updateLastViewedLeaderboardRank")
        return Data(
            updateLastViewedLeaderboardRank = updateLastViewedLeaderboardRank
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("updateLastViewedLeaderboardRank")
        // No braces are written here, so the caller must already have opened the enclosing data
        // object.
        ObjectAdapter(ErrorsListAdapter, false).toJson(writer, customScalarAdapters, value.updateLastViewedLeaderboardRank)
    }
}
