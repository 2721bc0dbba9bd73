/*
 * Decodes one entry of the leaderboard-rank mutation's errors list and keeps only its __typename.
 * ErrorsListAdapter reaches it through an unbuffered ObjectAdapter, which opens and closes each
 * array element around this adapter's key loop.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.queries.UpdateLastViewedLeaderboardRankMutation.Error
import com.apollographql.apollo.api.missingField

object LastViewedRankTypenameAdapter : Adapter<Error> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Error {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter makes an explicit null typename fail.
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An element without __typename makes missingField throw, which stops decoding of the
        // whole errors list.
        if (__typename == null) missingField(reader, "__typename")
        return Error(
            __typename = __typename
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Error) {
        writer.name("__typename")
        // Only the typename is written, because no other field of an error entry is kept.
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
