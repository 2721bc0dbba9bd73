package app.adapters

import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.api.runtime.Adapter
import app.api.runtime.Adapters
import app.api.runtime.CustomScalarAdapters
import app.graphql.queries.UpdateLastViewedLeaderboardRankMutation.Data
import app.graphql.queries.UpdateLastViewedLeaderboardRankMutation.UpdateLastViewedLeaderboardRank
import app.util.Assertions

/**
 * Root data adapter for updating the last viewed leaderboard rank; the mutation field is required.
 */
object UpdateLastViewedRankAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf("updateLastViewedLeaderboardRank")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Data {
        var updateLastViewedLeaderboardRank: UpdateLastViewedLeaderboardRank? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The cast to non-null rejects an explicit null result, so only a present object
                // passes.
                0 -> updateLastViewedLeaderboardRank = Adapters.wrap(ErrorsListAdapter, false).fromJson(reader, customScalarAdapters) as UpdateLastViewedLeaderboardRank
                else -> break
            }
        }
        // Absence of the key is reported by missingField, which is expected to throw, so Data
        // never gets a null here.
        if (updateLastViewedLeaderboardRank == null) Assertions.missingField(reader, "updateLastViewedLeaderboardRank")
        return Data(
            updateLastViewedLeaderboardRank = updateLastViewedLeaderboardRank
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("updateLastViewedLeaderboardRank")
        Adapters.wrap(ErrorsListAdapter, false).toJson(writer, customScalarAdapters, value.updateLastViewedLeaderboardRank)
    }
}
