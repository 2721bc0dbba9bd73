package app.adapters

import app.api.json.JsonReader2
import app.api.json.JsonWriter
import app.api.runtime.Adapter
import app.api.runtime.Adapters
import app.api.runtime.CustomScalarAdapters
import app.graphql.queries.UpdateLastViewedLeaderboardRankMutation.Error
import app.util.Assertions

/**
 * Reads an error entry of the leaderboard-rank mutation, of which only __typename is read.
 */
object LastViewedRankTypenameAdapter : Adapter<Error> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Error {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The cast makes an explicit null typename fail.
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }
        // Every entry must carry __typename; an entry without it fails the whole list.
        if (__typename == null) Assertions.missingField(reader, "__typename")
        return Error(
            __typename = __typename
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Error) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
